package com.gs.vd.modeler.dsl.generation.metamodel;

import com.gs.gapp.metamodel.basic.ParameterType;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;

/**
 * A method of a descriptor class. Its OUT parameter gives its return type, the others are its
 * parameters.
 */
public class ElementDescriptorMethod extends JavaMethod {

	public ElementDescriptorMethod(String name, int modifiers, JavaBaseClass owner, JavaMethodParameter... parameters) {
		super(name, modifiers, owner);
		for (JavaMethodParameter parameter : parameters) {
			if (parameter.getParameterType() == ParameterType.OUT) {
				setReturnType(parameter.getType());
			} else {
				getParameters().add(parameter);
			}
		}
	}

}
