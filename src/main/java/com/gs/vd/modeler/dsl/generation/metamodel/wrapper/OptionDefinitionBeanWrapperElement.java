package com.gs.vd.modeler.dsl.generation.metamodel.wrapper;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;

/**
 * A model element that wraps an option definition bean, which is its originating element.
 */
public class OptionDefinitionBeanWrapperElement extends ModelElement {

	public OptionDefinitionBeanWrapperElement(OptionDefinitionBean optionDefinitionBean) {
		super(optionDefinitionBean.getCode());
		setOriginatingElement(optionDefinitionBean);
	}

}
