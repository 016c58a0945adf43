package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.gapp.osgi.metamodel.ManifestFile;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.generation.metamodel.DslDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.ElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.UnrealElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.types.DslI;
import com.gs.vd.modeler.dsl.generation.metamodel.wrapper.DslBeanWrapperElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.jenerateit.modelconverter.ModelConverterException;
import org.osgi.framework.VersionRange;

/**
 * Turns a DslBean into a descriptor class implementing DslI. The class holds code, description,
 * version and a static DSL instance, and it triggers real and unreal element descriptors plus the
 * universal option enum.
 */
public class DslBeanToDslDescriptorConverter<S extends DslBean, T extends DslDescriptor> extends AbstractModelerToDslConverter<S, T> {

	public DslBeanToDslDescriptorConverter(AbstractConverter modelConverter) {
		super(modelConverter, ModelElementConverterBehavior.CREATE_AND_CONVERT_IN_ONE_GO);
	}

	/**
	 * For example, code "my-dsl" gives the class name "MydslDslDescriptor".
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S dslBean, ModelElementI previousResultingModelElement) {
		// we create the descriptor class, which has the following characteristics:
		// * is part of the descriptor package of the corresponding DSL bean
		// * is named <DSL code>DslDescriptor
		return (T) new DslDescriptor(this.normalizeToFirstUpperCase(dslBean.getCode()) + "DslDescriptor",
				4, this.getJavaPackage(dslBean));
	}

	@Override
	protected void postProcessElements(S sourceElement, T targetElement) {
		// set originating element
		targetElement.setOriginatingElement(new DslBeanWrapperElement(sourceElement));

		// This compares by identity. A DSL bean that is not itself an input is only referenced, so
		// its descriptor is not generated and the manifest imports its package instead.
		if (getModelConverter().getIncomingDslBeans().stream().noneMatch(dsl -> dsl == sourceElement)) {
			targetElement.setGenerated(false);

			Properties properties = getModelConverter().getIncomingModelElements().stream()
					.filter(p -> Properties.class.isInstance(p))
					.map(p -> Properties.class.cast(p))
					.findFirst().orElse(null);

			// Conversion fails here instead of skipping the package import.
			if (properties == null) {
				throw new ModelConverterException("no properties file found in model elements");
			}

			ManifestFile manifest = this.convertWithOtherConverter(ManifestFile.class, properties);

			int versionNumber = sourceElement.getVersion().getVersionNumber();
			// The version number becomes the major part, as the exporting bundle has it: version 2
			// gives "2.0.0". A single version string is a range with that minimum and no upper bound.
			VersionRange versionRange = VersionRange.valueOf(versionNumber + ".0.0");
			manifest.addImportedPackage(this.getJavaPackage(sourceElement), versionRange);
		}
	}

	@Override
	protected void onConvert(S dslBean, T dslDescriptor) {
		this.setBody(dslBean.getName(), dslBean.getCode(), dslBean.getDescription(), dslDescriptor);

		// implement the DslI interface for all DslDescriptors we create
		dslDescriptor.addParentInterface(DslI.TYPE);

		// add mandatory members to have code, description, and a version
		JavaField codeField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "code", dslDescriptor);
		codeField.setDefaultValue("\"" + dslBean.getCode() + "\"");
		JavaField descriptionField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "description", dslDescriptor);
		// Here a null description becomes "", while option enum entries pass null.
		descriptionField.setDefaultValue("\"" + this.escapeQuotes(dslBean.getDescription()) + "\"");

		JavaField versionField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.Integer.getPrimitiveType(), "version", dslDescriptor);
		versionField.setDefaultValue(dslBean.getVersion().getVersionNumber());

		// add getters
		this.getJavaModelElementCreator().createGetter(codeField);
		this.getJavaModelElementCreator().createGetter(descriptionField);
		this.getJavaModelElementCreator().createGetter(versionField);

		// add private default constructor
		this.getJavaModelElementCreator().createPrivateConstructor(dslDescriptor, new JavaTypeI[0]);

		// add DSL instance
		JavaField instanceField = this.getJavaModelElementCreator().createStaticPublicFinalField(dslDescriptor, "DSL", dslDescriptor);
		// The DSL instance is created through the private constructor above, and option enums
		// refer to it from getDsl().
		instanceField.setDefaultValue("new " + dslDescriptor.getName() + "()");

		// create element descriptors
		Map<ElementDefinitionBean, ElementDescriptor> dslElementDescriptors = new HashMap<>();
		for (ElementDefinitionBean elementDefinition : dslBean.getElementDefinitions()) {
			ElementDescriptor elementDescriptor = this.convertWithOtherConverter(ElementDescriptor.class, elementDefinition);
			dslElementDescriptors.put(elementDefinition, elementDescriptor);
		}

		// create the enum for options that apply to all elements
		createUniversalOptionEnum(dslBean, dslDescriptor);

		// create unreal element descriptors
		for (LinkOptionDefinitionBean linkOptionDefinition : dslBean.getLinkDefinitions()) {
			for (ElementDefinitionBean elementDefinition : linkOptionDefinition.getElementDefinitions()) {
				if (!dslElementDescriptors.containsKey(elementDefinition)) {
					// there is no element descriptor that has been created for this element definition,
					// hence, we have to create an "unreal" element descriptor for it.
					this.convertWithOtherConverter(UnrealElementDescriptor.class, elementDefinition, dslDescriptor);
				}
			}
		}

		for (OptionDefinitionBean optionDefinition : dslBean.getOptionDefinitions()) {
			for (ElementDefinitionBean elementDefinition : optionDefinition.getElementDefinitions()) {
				if (!dslElementDescriptors.containsKey(elementDefinition)) {
					// this element descriptor does not exist; so we create an unreal one for this element definition
					this.convertWithOtherConverter(UnrealElementDescriptor.class, elementDefinition, dslDescriptor);
				}
			}
		}

	}

	/**
	 * Universal options are those bound to no element definition. When there are none, neither the
	 * enum nor getOptionDescriptor is created.
	 */
	protected void createUniversalOptionEnum(S dslBean, T dslDescriptor) {
		List<OptionDefinitionBean> universalOptions = dslBean.getOptionDefinitions().stream()
				.filter(o -> o.getElementDefinitions().isEmpty())
				.collect(Collectors.toList());

		if(!universalOptions.isEmpty()) {
			createOptionEnum(dslBean, dslDescriptor, universalOptions, "getOptionDescriptor");
		}
	}

}
