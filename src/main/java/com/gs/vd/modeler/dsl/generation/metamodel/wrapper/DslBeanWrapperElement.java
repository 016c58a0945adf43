package com.gs.vd.modeler.dsl.generation.metamodel.wrapper;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.vd.modeler.dsl.function.DslBean;

/**
 * A model element that wraps a DSL bean, which is its originating element.
 */
public class DslBeanWrapperElement extends ModelElement {

	public DslBeanWrapperElement(DslBean dslBean) {
		super(dslBean.getCode());
		setOriginatingElement(dslBean);
	}

	public DslBean getDslBean() {
		return getOriginatingElement(DslBean.class);
	}

}
