package com.pelvalin.base.model.ability;

import java.util.List;

/**
 * The interface is used to manage the subabilities.
 */
public interface IAbilitable {

    /**
     * Each ability receives the lifecycle callbacks declared in ILifecycle.
     */
    List<IAbility> getAllAbility();

    void addAbility(IAbility ability);

    void removeAbility(IAbility ability);

    void clearAbility();

}
