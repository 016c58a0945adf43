/*
 * Turns an element definition bean from the modeler DSL into an ElementDescriptor Java type model,
 * named after the bean's normalized code plus "Descriptor" and placed in the package converted
 * from the bean's owning DSL. onCreateModelElement builds the empty descriptor and onConvert fills
 * it with body text, the ElementDefinitionI parent interface, an ELEMENT constant, a protected
 * constructor, the parent descriptor, code/description getters, getDsl and any link or option
 * enums. postProcessElements records the source bean as originating element and flags the
 * descriptor as not generated when its DSL is not one of the incoming DSL beans. Each filling step
 * is a protected hook, so a subclass can replace steps individually.
 */
package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.generation.metamodel.DslDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.ElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.types.DslI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.ElementDefinitionI;
import com.gs.vd.modeler.dsl.generation.metamodel.wrapper.ElementDefinitionBeanWrapperElement;

import java.util.List;
import java.util.stream.Collectors;

public class ElementDefinitionBeanToElementDescriptorConverter<S extends ElementDefinitionBean, T extends ElementDescriptor> extends AbstractModelerToDslConverter<S, T> {

	/**
	 * @param modelConverter
	 */
	public ElementDefinitionBeanToElementDescriptorConverter(AbstractConverter modelConverter) {
		super(modelConverter, ModelElementConverterBehavior.INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO);
	}

	/**
	 * @param modelConverter
	 * @param modelElementConverterBehavior
	 */
	protected ElementDefinitionBeanToElementDescriptorConverter(
			AbstractConverter modelConverter,
			ModelElementConverterBehavior modelElementConverterBehavior) {
		super(modelConverter, modelElementConverterBehavior);
	}

	@Override
	protected T onCreateModelElement(S elementDefinitionBean, ModelElementI previousResultingModelElement) {
		
		
		// The cast to T is unchecked and always yields a plain ElementDescriptor, so a subclass
		// with a narrower T has to override this method, as the unreal-descriptor converter does.
		return (T) new ElementDescriptor(normalizeToFirstUpperCase(elementDefinitionBean.getCode()) + "Descriptor", convertWithOtherConverter(JavaPackage.class, elementDefinitionBean.getOwningDsl()));
	}

	/* (non-Javadoc)
	 * @see com.gs.gapp.metamodel.converter.AbstractConverter#postProcessElements(com.gs.gapp.metamodel.basic.ModelElementI, com.gs.gapp.metamodel.basic.ModelElementI)
	 */
	@Override
	protected void postProcessElements(S sourceElement, T targetElement) {
		targetElement.setOriginatingElement(new ElementDefinitionBeanWrapperElement(sourceElement));
		// The match uses identity (==), so only the very same DSL bean instance counts as
		// incoming; an element whose owning DSL is not among them still gets a descriptor, but one
		// flagged as not generated.
		if(this.getModelConverter().getIncomingDslBeans().stream().noneMatch(dsl -> {return dsl == sourceElement.getOwningDsl();})) {
			targetElement.setGenerated(false);
		}
	}

	@Override
	protected void onConvert(S elementDefinition, T elementDescriptor) {
		
		setBody(elementDefinition.getName(), elementDefinition.getCode(), elementDefinition.getDescription(), elementDescriptor);
		
		/*
		 * inherit 
		 */
		elementDescriptor.addParentInterface(ElementDefinitionI.TYPE);
		
		/*
		 * add the ELEMENT constant field holding an instance of the descriptor
		 */
		JavaField constant = this.getJavaModelElementCreator().createStaticPublicFinalField(elementDescriptor, "ELEMENT", elementDescriptor);
		// The initializer instantiates the descriptor class itself, e.g. "new OrderDescriptor()",
		// which the protected constructor created next still allows from inside the class.
		constant.setDefaultValue("new " + elementDescriptor.getName() + "()");
		
		/*
		 * add protected no-args constructor
		 */
		this.getJavaModelElementCreator().createProtectedConstructor(elementDescriptor);
				
		// These four hooks run in this order and are the steps the unreal-descriptor subclass
		// overrides.
		addParent(elementDefinition, elementDescriptor);
		createMethods(elementDefinition, elementDescriptor);
		createLinkOptionEnum(elementDefinition, elementDescriptor);
		createOptionEnum(elementDefinition, elementDescriptor);
		
		// Both lines are appended after the text set by setBody; a null inheritance type or status
		// makes name() throw a NullPointerException.
		addToBody("Inheritance type is " + elementDefinition.getInheritanceType().name(), elementDescriptor);
		addToBody("Status is " + elementDefinition.getStatus().name(), elementDescriptor);
		
	}
	
	/**
	 * @param elementDefinition
	 * @param elementDescriptor
	 */
	protected void createMethods(S elementDefinition, T elementDescriptor) {
		
		/*
		 * add the 'code' and 'description' fields and their getters
		 */
		JavaField codeField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "code", elementDescriptor);
		// The code is wrapped in double quotes to form a Java string literal, e.g. code order
		// becomes "order".
		codeField.setDefaultValue("\"" + elementDefinition.getCode() + "\"");
		
		JavaField descriptionField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "description", elementDescriptor);
		// Quotes in the description pass through escapeQuotes so that they do not end the
		// generated literal early.
		descriptionField.setDefaultValue("\"" + escapeQuotes(elementDefinition.getDescription()) + "\"");

		this.getJavaModelElementCreator().createGetter(codeField);
		this.getJavaModelElementCreator().createGetter(descriptionField);
		
		JavaMethod getDsl = this.getJavaModelElementCreator().createPublicMethod(DslI.TYPE, "getDsl", elementDescriptor);
		
		DslDescriptor dslDescriptor = convertWithOtherConverter(DslDescriptor.class, elementDefinition.getOwningDsl());
		// The generated getDsl returns the DSL constant of the descriptor converted from the
		// owning DSL.
		getDsl.addToDefaultBody("return " + dslDescriptor.getTypeAsString() + ".DSL;");
	}
	
    /**
     * @param elementDefinition
     * @param elementDescriptor 
     */
    protected void createLinkOptionEnum(S elementDefinition, T elementDescriptor) {
    	
    	// Only link definitions of the owning DSL whose element list contains this definition are
    	// kept; contains compares with equals.
    	List<LinkOptionDefinitionBean> linkDefinitions = elementDefinition.getOwningDsl().getLinkDefinitions().stream().
        		filter(l -> {
        			return l.getElementDefinitions().contains(elementDefinition);
        		}).collect(Collectors.toList());

        // No enum is created when no link definition refers to this element.
        if (!linkDefinitions.isEmpty()) {
        	// With normalized codes Flow for the DSL and Task for the element, the name is
        	// getFlowTaskLinkDescriptor.
        	String methodName = "get" + normalizeToFirstUpperCase(elementDefinition.getOwningDsl().getCode()) + 
        		normalizeToFirstUpperCase(elementDefinition.getCode()) +
        		"LinkDescriptor";
            // Delegates to the inherited four-argument overload, passing the owning DSL.
            createLinkOptionEnum(elementDefinition.getOwningDsl(), elementDescriptor, linkDefinitions, methodName);
        }
	}

	/**
     * @param elementDefinition
     * @param elementDescriptor 
     */
    protected void createOptionEnum(S elementDefinition, T elementDescriptor) {
    	
    	// Same selection as for links, applied to the owning DSL's option definitions.
    	List<OptionDefinitionBean> optionDefinitions = elementDefinition.getOwningDsl().getOptionDefinitions().stream().
        		filter(o -> {
        			return o.getElementDefinitions().contains(elementDefinition);
        		}).collect(Collectors.toList());

        if (!optionDefinitions.isEmpty()) {
        	// With the same codes as above this gives getFlowTaskOptionDescriptor.
        	String methodName = "get" + normalizeToFirstUpperCase(elementDefinition.getOwningDsl().getCode()) + 
        		normalizeToFirstUpperCase(elementDefinition.getCode()) +
        		"OptionDescriptor";
            createOptionEnum(elementDefinition.getOwningDsl(), elementDescriptor, optionDefinitions, methodName);
        }
	}

	/**
	 * @param elementDefinition
	 * @param elementDescriptor
	 */
	protected void addParent(S elementDefinition, T elementDescriptor) {
		
		// An element without a parent keeps a descriptor with no parent set.
		if(null != elementDefinition.getParent()) {
			
			// The parent bean goes through the registered converter, so the parent descriptor is
			// the one produced for that bean elsewhere.
			ElementDescriptor parentElementDescriptor = convertWithOtherConverter(ElementDescriptor.class, elementDefinition.getParent());
			
			elementDescriptor.setParent(parentElementDescriptor);
		}
		
	}

}
