/*
 * Base for the element converters that turn entity beans into generated Java model elements.
 * Besides casting the model converter back to ModelerToDslConverter and fetching a bean's package
 * through the package converter, it builds option enums nested in a descriptor class.
 * createLinkOptionEnum and createOptionEnum both go through createUniversalOptionEnum, then add a
 * parent interface and a method to the outer class that takes an option value bean and returns the
 * enum type. setBody must run before addToBody, because addToBody only appends to the body already
 * set.
 */
package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.library.converter.JavaModelElementCreator;
import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.ParameterType;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.vd.modeler.base.function.AbstractEntityBean;
import com.gs.vd.modeler.dsl.function.AbstractOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.generation.converter.ModelerToDslConverter;
import com.gs.vd.modeler.dsl.generation.metamodel.DslDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.ElementDescriptorMethod;
import com.gs.vd.modeler.dsl.generation.metamodel.OptionType;
import com.gs.vd.modeler.dsl.generation.metamodel.types.DslI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.ElementDefinitionI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.LinkOptionDefinitionI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.LinkOptionValueBean;
import com.gs.vd.modeler.dsl.generation.metamodel.types.OptionDefinitionI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.OptionValueBean;

import java.util.List;

import org.jenerateit.util.StringTools;

public abstract class AbstractModelerToDslConverter<S extends AbstractEntityBean, T extends ModelElement> extends
		AbstractModelElementConverter<S, T> {

	/**
	 * One creator per converter instance, used by every helper below.
	 */
	private JavaModelElementCreator creator = new JavaModelElementCreator();

	public AbstractModelerToDslConverter(AbstractConverter modelConverter,
			ModelElementConverterBehavior modelElementConverterBehavior) {
		super(modelConverter, modelElementConverterBehavior);
	}

	@Override
	protected ModelerToDslConverter getModelConverter() {
		// The cast holds because ModelerToDslConverter passes itself to each converter it
		// registers; any other model converter would raise ClassCastException here.
		return (ModelerToDslConverter) super.getModelConverter();
	}

	protected JavaPackage getJavaPackage(DslBean dslBean) {
		// The package comes from whichever registered converter maps a DslBean to a JavaPackage.
		return this.convertWithOtherConverter(JavaPackage.class, dslBean);
	}

	protected JavaModelElementCreator getJavaModelElementCreator() {
		return creator;
	}


	/**
	 * Strips all but ASCII letters and digits, then upper-cases the first character: "my-dsl 2"
	 * gives "Mydsl2". A null name throws NullPointerException.
	 */
	protected String normalizeToFirstUpperCase(String name) {
		return StringTools.firstUpperCase(name
				.replaceAll("[^A-Za-z0-9]", ""));
	}

	/**
	 * Upper-cases, then keeps only letters and digits: "link-to" gives "LINKTO". Codes that differ
	 * only in other characters give the same entry name.
	 */
	protected String normalizeToEntryName(String name) {
		return name.toUpperCase()
				.replaceAll("[^A-Za-z0-9]", "");
	}

	/**
	 * Null becomes an empty string. Backslashes and quotes are escaped and line breaks become
	 * spaces, so the text fits in a one-line Java string literal.
	 */
	protected String escapeQuotes(String text) {
		if(text == null) {
			return "";
		}
		// Backslashes are doubled first, so the backslashes added before quotes are not doubled
		// again: a"b becomes a\"b.
		return text.replace("\\", "\\\\").replace("\"","\\\"").replace("\r", " ").replace("\n", " ");
	}

	protected void createLinkOptionEnum(DslBean dsl, JavaBaseClass outerClass, List<LinkOptionDefinitionBean> linkDefinitions, String methodName) {
		// The enum is nested in outerClass under the name LinkDescriptor.
		JavaEnumeration linkEnum = createUniversalOptionEnum(dsl, outerClass, linkDefinitions, "LinkDescriptor");
		linkEnum.addParentInterface(LinkOptionDefinitionI.TYPE);

		// add the link value method to the outer class
		new ElementDescriptorMethod(methodName, 20, outerClass,
				new JavaMethodParameter("ret", 0, linkEnum, ParameterType.OUT),
				new JavaMethodParameter("linkValue",LinkOptionValueBean.TYPE) );

	}

	/**
	 * Like createLinkOptionEnum, but each option definition is also converted to an
	 * OptionType inside the enum.
	 */
	protected void createOptionEnum(DslBean dsl, JavaBaseClass outerClass, List<OptionDefinitionBean> optionDefinitions, String methodName) {
		// Same as for links, but the nested enum is named OptionDescriptor.
		JavaEnumeration optionEnum  = createUniversalOptionEnum(dsl, outerClass, optionDefinitions, "OptionDescriptor");
		optionEnum.addParentInterface(OptionDefinitionI.TYPE);

		for(OptionDefinitionBean optionDefinition : optionDefinitions) {
			// Runs after all entries exist, with the enum passed as the extra argument to the
			// OptionType conversion.
			convertWithOtherConverter(OptionType.class, optionDefinition, optionEnum);
		}

		// The method object is not kept; it receives outerClass, an OUT parameter of the enum type
		// and an input of the option value bean type.
		new ElementDescriptorMethod(methodName, 20, outerClass,
				new JavaMethodParameter("ret", 0, optionEnum, ParameterType.OUT),
				new JavaMethodParameter("optionValue",OptionValueBean.TYPE) );

	}

	/**
	 * Builds the enum in this order: code and description fields with getters, getDsl, a bodiless
	 * getElementDefinitions, a private constructor, then one entry per definition.
	 */
	private JavaEnumeration createUniversalOptionEnum(DslBean dsl, JavaBaseClass outerClass, List<? extends AbstractOptionDefinitionBean> optionDefinitions, String name) {
		JavaEnumeration enumeration = new JavaEnumeration(name, 4, outerClass.getJavaPackage(), outerClass);
		// Registers the enum as an inner class of outerClass.
		outerClass.addInnerJavaClass(enumeration);

		// Both fields are String; their order here matches the constructor parameters and the
		// values each entry supplies.
		JavaField codeField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "code", enumeration);
		JavaField descriptionField = this.getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "description", enumeration);

		this.getJavaModelElementCreator().createGetter(codeField);
		this.getJavaModelElementCreator().createGetter(descriptionField);

		// add getDsl() method to universal class
		JavaMethod getDsl = this.getJavaModelElementCreator().createPublicMethod(DslI.TYPE,
				"getDsl", enumeration, new JavaTypeI[0]);

		DslDescriptor dslDescriptor = this.convertWithOtherConverter(DslDescriptor.class, dsl);
		// The generated getDsl returns the static DSL field of the descriptor class produced for
		// the same bean.
		getDsl.addToDefaultBody("return " + dslDescriptor.getTypeAsString() + ".DSL;");

		// add getElementDefinitions() method with no body to universal class
		this.getJavaModelElementCreator().createPublicMethod(vd.predef.java.util.Collection
				.getParameterizedType(ElementDefinitionI.TYPE),
				"getElementDefinitions", enumeration, new JavaTypeI[0]);

		// Takes code, then description, which is the order in which each entry adds its two
		// values.
		this.getJavaModelElementCreator().createPrivateConstructor(enumeration, codeField, descriptionField);

		for(AbstractOptionDefinitionBean optionDefinition : optionDefinitions) {
			JavaEnumerationEntry entry = new JavaEnumerationEntry(normalizeToEntryName(optionDefinition.getCode()),enumeration);
			// The code goes into the literal as is, without escaping.
			entry.addConstructorParamValue(vd.predef.java.lang.String.getType(), "\"" + optionDefinition.getCode() + "\"");

			// A null description becomes the literal null; otherwise it is escaped and quoted: He
			// said "hi" becomes "He said \"hi\"".
			entry.addConstructorParamValue(vd.predef.java.lang.String.getType(), (optionDefinition.getDescription() == null) ? "null" : "\"" + escapeQuotes(optionDefinition.getDescription()) + "\"");

			// Must come before addToBody below, because new StringBuilder(null) would throw
			// NullPointerException on an entry without a body.
			setBody(optionDefinition.getName(), optionDefinition.getCode(), optionDefinition.getDescription(), entry);
			entry.setOriginatingElement(optionDefinition);
			// Registers the entry as a model element of this converter, with the definition as its
			// origin.
			this.addModelElement(entry);

			// Link definitions are checked first; a definition of neither type gets no extra body
			// line.
			if(optionDefinition instanceof LinkOptionDefinitionBean) {
				addToBody("MaxLinkedElements: " + LinkOptionDefinitionBean.class.cast(optionDefinition).getMaxLinkedElements(), entry);
			} else if (optionDefinition instanceof OptionDefinitionBean) {
				addToBody("MaxNumberOptionValues: " + OptionDefinitionBean.class.cast(optionDefinition).getMaxNumberOptionValue(), entry);
			}

		}

		return enumeration;
	}

	/**
	 * Replaces any existing body with three paragraphs for name, code and description; a null
	 * value shows as the text "null".
	 */
	protected void setBody(String name, String code, String description, ModelElement element) {
		StringBuilder sb = new StringBuilder();
		sb.append("<p>").append("Name: ").append(name).append(StringTools.NEWLINE);
		sb.append("</p><p>").append(StringTools.NEWLINE);
		sb.append("Code: ").append(code).append(StringTools.NEWLINE);
		sb.append("</p><p>").append(StringTools.NEWLINE);
		sb.append("Description: ").append(description).append(StringTools.NEWLINE);
		sb.append("</p>");
		element.setBody(sb.toString());
	}

	/**
	 * Appends one paragraph holding the given line to the current body.
	 */
	protected void addToBody(String line, ModelElement element) {
		StringBuilder sb = new StringBuilder(element.getBody());
		sb.append("<p>").append(StringTools.NEWLINE);
		sb.append(line).append(StringTools.NEWLINE);
		sb.append("</p>").append(StringTools.NEWLINE);
		element.setBody(sb.toString());
	}

}
