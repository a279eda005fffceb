/*
 * Lifecycle callbacks an implementer receives, named after Android activity and fragment events;
 * the Bundle parameters carry saved instance state.
 */
package com.pelvalin.base.model.ability;

import android.os.Bundle;

public interface ILifecycle {

    void onCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onAttach();

    void onDetach();

    void onStart();

    void onStop();

    void onDestroy();

    void onResume();

    void onPause();

    void onHiddenChanged(boolean hidden);

    void onSaveInstanceState(Bundle outState);

}
