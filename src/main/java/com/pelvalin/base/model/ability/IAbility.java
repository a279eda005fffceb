package com.pelvalin.base.model.ability;

/**
 * Every subability should implement the interface to have its own
 * lifecycle. We call the subability as ability colloquially.
 */
public interface IAbility extends ILifecycle {

}
