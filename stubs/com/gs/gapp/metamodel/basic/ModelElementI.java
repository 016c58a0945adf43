package com.gs.gapp.metamodel.basic;

/**
 * Stand-in for the host framework: the type of every element that a conversion creates.
 */
public interface ModelElementI {

}
