package com.gs.vd.modeler.dsl.generation.metamodel.wrapper;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;

/**
 * A model element that wraps an element definition bean, which is its originating element.
 */
public class ElementDefinitionBeanWrapperElement extends ModelElement {

	public ElementDefinitionBeanWrapperElement(ElementDefinitionBean elementDefinitionBean) {
		super(elementDefinitionBean.getCode());
		setOriginatingElement(elementDefinitionBean);
	}

}
