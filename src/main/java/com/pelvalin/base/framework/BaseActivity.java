/*
 * Base activity for the app. It makes a toolbar the action bar and turns the up arrow into back.
 * It keeps a list of abilities and forwards each lifecycle callback to them. On the way in
 * (create, post-create, start, resume, save state), super runs first and the abilities after. On
 * the way out (pause, stop, destroy), the abilities run first and super last. An ability added
 * after a callback has already run does not receive that callback later.
 */
package com.pelvalin.base.framework;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pelvalin.base.framework.toolbar.IToolbarHandler;
import com.pelvalin.base.model.ability.IAbilitable;
import com.pelvalin.base.model.ability.IAbility;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of every activity of the app: handles the toolbar, passes its lifecycle on to the added
 * abilities and reports itself to {@link MyActivityManager} when it comes to the front.
 */
public class BaseActivity extends RxAppCompatActivity implements IToolbarHandler, IAbilitable {

    /**
     * Abilities in the order they were added, with no null and no duplicate when added through
     * addAbility. Each callback loops over a copy of this list, so an ability may add or remove
     * abilities during its callback without a ConcurrentModificationException.
     */
    private final List<IAbility> mAbilities = new ArrayList<>();

    /**
     * Makes the toolbar the activity's action bar. Whether it shows the up arrow is left to the
     * caller.
     */
    @Override
    public void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
    }

    /**
     * The up arrow acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public List<IAbility> getAllAbility() {
        // Returns the live list rather than a copy, so any change the caller makes decides which
        // abilities get the later callbacks.
        return mAbilities;
    }

    @Override
    public void addAbility(IAbility ability) {
        // contains compares with equals, so an ability equal to one already held is ignored.
        if (ability != null && !mAbilities.contains(ability)) {
            mAbilities.add(ability);
        }
    }

    @Override
    public void removeAbility(IAbility ability) {
        // Removing an ability that is not in the list does nothing.
        mAbilities.remove(ability);
    }

    @Override
    public void clearAbility() {
        mAbilities.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is recorded before the abilities run, so an ability's onResume already sees
        // this activity as the current one.
        MyActivityManager.getInstance().setCurrentActivity(this);
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Abilities pause before super.onPause, the reverse of the start order, so they still see
        // a resumed activity.
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        for (IAbility ability : new ArrayList<>(mAbilities)) {
            ability.onDestroy();
        }
        // Emptied only after every ability's onDestroy has run, so the destroyed activity holds
        // none of them.
        mAbilities.clear();
        super.onDestroy();
    }
}
