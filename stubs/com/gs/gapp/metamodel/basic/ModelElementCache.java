package com.gs.gapp.metamodel.basic;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the host framework: every element a conversion created, in the order they came.
 */
public class ModelElementCache {

	private final Set<ModelElementI> modelElements = new LinkedHashSet<>();

	public void add(ModelElementI modelElement) {
		modelElements.add(modelElement);
	}

	public Set<ModelElementI> getAllModelElements() {
		return Collections.unmodifiableSet(modelElements);
	}

}
