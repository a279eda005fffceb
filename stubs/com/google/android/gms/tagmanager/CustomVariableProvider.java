// Stand-in for Google Tag Manager (play-services-tagmanager, not served): a variable the app computes for a tag container.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> params);
}
