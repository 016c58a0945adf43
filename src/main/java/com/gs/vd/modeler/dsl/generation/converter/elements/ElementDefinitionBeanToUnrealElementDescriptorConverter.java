/*
 * Builds an UnrealElementDescriptor that presents an element definition inside a particular DSL,
 * reusing the base converter's steps but requiring the DslDescriptor as the previous resulting
 * element. The descriptor is named like the regular one but lives in that DSL's package, and its
 * parent is the regular descriptor of the same element definition. Link and option enums come from
 * that DSL's definitions rather than the owning DSL's, no code, description or getDsl members are
 * created, and the body gets a note naming the owning DSL. Whether it is generated is decided at
 * creation from the previous DSL descriptor's bean.
 */
package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.generation.metamodel.DslDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.ElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.UnrealElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.wrapper.DslBeanWrapperElement;
import com.gs.vd.modeler.dsl.generation.metamodel.wrapper.ElementDefinitionBeanWrapperElement;

import java.util.List;
import java.util.stream.Collectors;

import org.jenerateit.modelconverter.ModelConverterException;

public class ElementDefinitionBeanToUnrealElementDescriptorConverter<S extends ElementDefinitionBean, T extends UnrealElementDescriptor> extends ElementDefinitionBeanToElementDescriptorConverter<S, T> {

	/**
	 * @param modelConverter
	 */
	public ElementDefinitionBeanToUnrealElementDescriptorConverter(AbstractConverter modelConverter) {
		// The behaviour requires a previous element, which onCreateModelElement checks for a
		// DslDescriptor.
		super(modelConverter, ModelElementConverterBehavior.PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO);
	}

	@Override
	protected T onCreateModelElement(S elementDefinitionBean, ModelElementI previousResultingModelElement) {
		
		if(!(previousResultingModelElement instanceof DslDescriptor)) {
			// A null previous element also lands here, since instanceof is false for null.
			throw new ModelConverterException("the unreal element descriptor needs the dsl descrptor as previous element");
		}
		
		DslDescriptor dslDescriptor = (DslDescriptor) previousResultingModelElement;
		
		// The DSL bean is recovered from the wrapper that the DSL descriptor holds as its
		// originating element.
		DslBeanWrapperElement dslBeanWrapperElement = dslDescriptor.getOriginatingElement(DslBeanWrapperElement.class);
		
		// The package comes from the previous element's DSL, not the owning DSL: element task
		// owned by DSL A but viewed from DSL B yields TaskDescriptor in B's package, alongside A's
		// regular TaskDescriptor.
		T unrealElementDescriptor = (T) new UnrealElementDescriptor(normalizeToFirstUpperCase(elementDefinitionBean.getCode()) + "Descriptor", 
				convertWithOtherConverter(JavaPackage.class, dslBeanWrapperElement.getDslBean()), dslDescriptor);
		
		// Unlike the base class, the identity check tests the previous element's DSL bean, so the
		// flag follows the DSL the descriptor is placed in.
		if(this.getModelConverter().getIncomingDslBeans().stream().noneMatch(dsl -> {return dsl == dslBeanWrapperElement.getDslBean();})) {
			unrealElementDescriptor.setGenerated(false);
		}
		
		return unrealElementDescriptor;
	}

	@Override
	protected void postProcessElements(S sourceElement, T targetElement) {
		// Overridden to drop the base's check, which would test the owning DSL and could override
		// the flag already set at creation.
		targetElement.setOriginatingElement(new ElementDefinitionBeanWrapperElement(sourceElement));
	}

	@Override
	protected void onConvert(S elementDefinition, T elementDescriptor) {
		// The base onConvert calls the hooks overridden below, so parent, members and enums follow
		// this class's rules.
		super.onConvert(elementDefinition, elementDescriptor);
		
		// Added after the base's inheritance and status lines.
		addToBody("Note: This element is from DSL '" + elementDefinition.getOwningDsl().getCode() + "'", elementDescriptor);
	}

	@Override
	protected void addParent(S elementDefinition, T elementDescriptor) {
		// Always set, ignoring the bean's own parent: the parent is the regular descriptor
		// converted from the same element definition.
		elementDescriptor.setParent(convertWithOtherConverter(ElementDescriptor.class, elementDefinition));
	}

	@Override
	protected void createMethods(S element, T elementDescriptor) {
		// nothing to do here for this type			
	}

	@Override
	protected void createLinkOptionEnum(S elementDefinition, T elementDescriptor) {
		// use the link definitions of the DSL the descriptor belongs to
		DslDescriptor dslDescriptor = elementDescriptor.getDslDescriptor();
		// The DSL is taken from the descriptor's DslDescriptor, i.e. the previous element given at
		// creation.
		DslBean dslBean = dslDescriptor.getOriginatingElement(DslBeanWrapperElement.class).getDslBean();
		
		List<LinkOptionDefinitionBean> linkDefinitions = dslBean.getLinkDefinitions().stream().
				filter(o -> {
					return o.getElementDefinitions().contains(elementDefinition);
				}).collect(Collectors.toList());

		if (!linkDefinitions.isEmpty()) {
			// The method name prefix uses that DSL's code, e.g. DSL B with element task gives
			// getBTaskLinkDescriptor.
			String methodName = "get" + normalizeToFirstUpperCase(dslBean.getCode()) + 
					normalizeToFirstUpperCase(elementDefinition.getCode()) +
					"LinkDescriptor";
			createLinkOptionEnum(dslBean, elementDescriptor, linkDefinitions, methodName);
		}		

	}

	@Override
	protected void createOptionEnum(S elementDefinition, T elementDescriptor) {
		// use the option definitions of the DSL the descriptor belongs to
		DslDescriptor dslDescriptor = elementDescriptor.getDslDescriptor();
		// Same source DSL as for link enums.
		DslBean dslBean = dslDescriptor.getOriginatingElement(DslBeanWrapperElement.class).getDslBean();
	
		List<OptionDefinitionBean> optionDefinitions = dslBean.getOptionDefinitions().stream().
				filter(o -> {
					return o.getElementDefinitions().contains(elementDefinition);
				}).collect(Collectors.toList());

		if (!optionDefinitions.isEmpty()) {
			// Built like the link name, with "OptionDescriptor" as suffix.
			String methodName = "get" + normalizeToFirstUpperCase(dslBean.getCode()) + 
					normalizeToFirstUpperCase(elementDefinition.getCode()) +
					"OptionDescriptor";
			createOptionEnum(dslBean, elementDescriptor, optionDefinitions, methodName);
		}
	
	}

}
