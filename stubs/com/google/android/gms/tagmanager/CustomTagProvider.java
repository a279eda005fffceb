// Stand-in for Google Tag Manager (play-services-tagmanager, not served): a tag the app runs for a tag container.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> params);
}
