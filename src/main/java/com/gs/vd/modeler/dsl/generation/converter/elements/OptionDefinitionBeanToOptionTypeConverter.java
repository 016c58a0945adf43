/*
 * Turns a modeler option definition bean into an OptionType class in the generated DSL model.
 * Creation needs a previous resulting element that is a JavaBaseClass, which becomes the new
 * type's owner. onConvert then adds a static getValue accessor whose return type follows the
 * option's value kind, plus an inner Enumerated enum for enumerated options. When link definitions
 * own the option, it converts the element descriptors those links reference, gathers the cached
 * enumeration entries created for each link definition, and emits a getOwningLinkDefinitions
 * method and an HTML note listing them. postProcessElements records a wrapper of the source bean
 * as the originating element.
 */
package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.library.converter.JavaModelElementCreator;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.metamodel.java.JavaTypeI;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;
import com.gs.vd.modeler.dsl.function.EnumerationEntryBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.generation.metamodel.DslDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.ElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.OptionType;
import com.gs.vd.modeler.dsl.generation.metamodel.UnrealElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.types.FileBean;
import com.gs.vd.modeler.dsl.generation.metamodel.types.LinkOptionDefinitionI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.OptionValueBean;
import com.gs.vd.modeler.dsl.generation.metamodel.wrapper.OptionDefinitionBeanWrapperElement;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.util.StringTools;

public class OptionDefinitionBeanToOptionTypeConverter<S extends OptionDefinitionBean, T extends OptionType> extends AbstractModelerToDslConverter<S,T> {

	public OptionDefinitionBeanToOptionTypeConverter(AbstractConverter modelConverter) {
		super(modelConverter, ModelElementConverterBehavior.PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY);
	}

	@Override
	protected T onCreateModelElement(S optionDefinition, ModelElementI previousResultingModelElement) {

		// The previous element is cast to JavaBaseClass below and used as the owner, so anything
		// else, including null, is rejected here.
		if(!(previousResultingModelElement instanceof JavaBaseClass)) {
			throw new ModelConverterException("the previous element needs to be an java class");
		}
		
		String name = normalizeToFirstUpperCase(optionDefinition.getCode());
		
		// A name that entry-name normalization leaves unchanged is lower-cased and given an
		// upper-case first letter; for example, if "ABC" normalizes to itself, the class name
		// becomes "Abc".
		if(normalizeToEntryName(name).equals(name)) {
			name = StringTools.firstUpperCase(name.toLowerCase());
		}
		
		// The package comes from converting the owning DSL with the JavaPackage converter, and the
		// owner is the previous element checked above.
		return (T) new OptionType(name, 
				4,
				convertWithOtherConverter(JavaPackage.class, optionDefinition.getOwningDsl()),
				(JavaBaseClass) previousResultingModelElement);
	}
	

	@Override
	protected void postProcessElements(S sourceElement, T targetElement) {
		// Enumeration entries elsewhere are matched by their originating element, which here is
		// the wrapper, not the bean itself.
		targetElement.setOriginatingElement(new OptionDefinitionBeanWrapperElement(sourceElement));
	}


	@Override
	protected void onConvert(S optionDefinition, T optionType) {
		
		//
		// description and name
		//
		setBody(optionDefinition.getName(), optionDefinition.getCode(), optionDefinition.getDescription(), optionType);
		// Declared outside the switch because it is reused below to hold the owning enum when link
		// definitions are processed.
		JavaEnumeration enumeration;
		
		//
		// value access method
		//
		switch(optionDefinition.getOptionType()) {
		case ENUMERATED:
			
			// The generated getEnumeratedValue body names "Enumerated" literally, so this name and
			// that code must change together.
			enumeration = new JavaEnumeration("Enumerated", 4, optionType.getJavaPackage(), optionType);
			
			optionType.addInnerJavaClass(enumeration);
			
			// Each constant keeps its raw code in this field, set through the private constructor
			// and read by the generated getCode lookup.
			JavaField codeField = getJavaModelElementCreator().createFinalPrivateField(vd.predef.java.lang.String.getType(), "code", enumeration);
			
			getJavaModelElementCreator().createPrivateConstructor(enumeration, codeField);
			getJavaModelElementCreator().createGetter(codeField);
			
			
			
			for(EnumerationEntryBean enumerationEntry : optionDefinition.getEnumerationEntries()) {
				// The constant name is the normalized code, while the constructor argument is the
				// raw code wrapped in quotes as a Java string literal.
				JavaEnumerationEntry entry = new JavaEnumerationEntry(normalizeToEntryName(enumerationEntry.getCode()), enumeration);
				entry.addConstructorParamValue(vd.predef.java.lang.String.getType(), "\"" + enumerationEntry.getCode() + "\"");
				setBody(enumerationEntry.getName(), enumerationEntry.getCode(), enumerationEntry.getDescription(), entry);
			}
			
			// getValue returns the generic enumeration entry bean, while getEnumeratedValue below
			// maps it onto the generated enum constant.
			JavaMethod method = getJavaModelElementCreator().createStaticPublicMethod(
					com.gs.vd.modeler.dsl.generation.metamodel.types.EnumerationEntryBean.TYPE, 
					"getValue", 
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			
			method.addToDefaultBody("return optionValue.getEnumerationEntryValue();");
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					enumeration, 
					"getEnumeratedValue", 
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			
			// The generated lookup scans all constants and compares codes, returning null when no
			// constant has the stored entry's code.
			method.addToDefaultBody("return Arrays.stream(Enumerated.values())");
			method.addToDefaultBody("        .filter(e -> e.getCode().equals(optionValue.getEnumerationEntryValue().getCode()))");
			method.addToDefaultBody("        .findAny().orElse(null);");
			
			
			break;
		// Each scalar kind gets one getValue whose return type matches the OptionValueBean
		// accessor it calls, e.g. a primitive int for getNumberValue.
		case NUMBER:
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					vd.predef.java.lang.Integer.getPrimitiveType(), 
					"getValue",
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			method.addToDefaultBody("return optionValue.getNumberValue();");
			break;
		case FLOATING_POINT_NUMBER:
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					vd.predef.java.lang.Float.getPrimitiveType(), 
					"getValue",
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			method.addToDefaultBody("return optionValue.getFloatingPointNumberValue();");
			break;
		case TEXT:
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					vd.predef.java.lang.String.getType(), 
					"getValue",
					optionType,  
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			method.addToDefaultBody("return optionValue.getTextValue();");
			break;
		case MULTILINE_TEXT:
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					vd.predef.java.lang.String.getType(), 
					"getValue",
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			method.addToDefaultBody("return optionValue.getMultilineTextValue();");
			break;
		case BOOLEAN:
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					vd.predef.java.lang.Boolean.getPrimitiveType(), 
					"getValue",
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			method.addToDefaultBody("return optionValue.getBooleanValue();");
			
			break;
		case FILE:
			
			method = getJavaModelElementCreator().createStaticPublicMethod(
					FileBean.TYPE, 
					"getValue",
					optionType, 
					new JavaModelElementCreator.ParamInfo(OptionValueBean.TYPE, "optionValue"));
			method.addToDefaultBody("return optionValue.getFileValue();");
			break;
		default:
			// Any option type not handled by a case above stops the conversion.
			throw new ModelConverterException("unknow option type '" + optionDefinition.getOptionType() + "' for option '" + optionDefinition.getName() + "'");
		}
		
		// see if we need a link definitions accessor
		if(!optionDefinition.getLinkDefinitionsForOwnership().isEmpty()) {
			// A parameterless static method returning an array of LinkOptionDefinitionI; its body
			// is filled in after all entries are collected.
			JavaMethod linkDefinitionsMethod = getJavaModelElementCreator().createStaticPublicMethod(
					getJavaModelElementCreator().getArrayType(LinkOptionDefinitionI.TYPE), 
					"getOwningLinkDefinitions",
					optionType, 
					new JavaTypeI[] {});
			List<JavaEnumerationEntry> entries = new ArrayList<JavaEnumerationEntry>();
			
			for(LinkOptionDefinitionBean linkDefinition : optionDefinition.getLinkDefinitionsForOwnership()) {
				
				//
				// make sure we generate the element descriptors of the linked element definitions
				//
				for(ElementDefinitionBean elementDefinition : linkDefinition.getElementDefinitions()) {

					// Identity comparison of the owning DSLs: definitions in the link's own DSL
					// get a normal ElementDescriptor, others get an UnrealElementDescriptor placed
					// under the DslDescriptor of the link definition's DSL.
					if(linkDefinition.getOwningDsl() == elementDefinition.getOwningDsl()) {
						convertWithOtherConverter(ElementDescriptor.class, elementDefinition);
					} else {
						// we need to generate the unreal element descriptor classes that are
						// referenced by link definitions
						DslDescriptor dslDescriptor = convertWithOtherConverter(DslDescriptor.class, linkDefinition.getOwningDsl());
						
						convertWithOtherConverter(UnrealElementDescriptor.class, elementDefinition, dslDescriptor);
					}
				}
				
				//
				// making sure that we reference only link definitions that have linked element definition beans
				//
				entries.addAll(
						getModelConverter().getModelElementCache().getAllModelElements().stream()
							.filter(JavaEnumerationEntry.class::isInstance)
							.map(JavaEnumerationEntry.class::cast)
							.filter(e -> e.getOriginatingElement() == linkDefinition)
							.collect(Collectors.toList()));
 			}

			// Entries come from scanning the whole model element cache for enumeration entries
			// whose originating element is the link definition, so only entries some conversion
			// has already created appear; each becomes owner qualified name plus "." plus entry
			// name, e.g. "a.b.Links.OWNER".
			List<String> qualifiedEntries = entries.stream()
					.map(e -> ((JavaBaseClass) e.getOwner()).getQualifiedName() + "." + e.getName())
					.collect(Collectors.toList());
			
			// Two entries give "return new LinkOptionDefinitionI[] {a.X.A, a.X.B};" and no entries
			// give an empty array initializer.
			linkDefinitionsMethod.addToDefaultBody(qualifiedEntries.stream().collect(Collectors.joining(", ", "return new LinkOptionDefinitionI[] {", "};")));

			// The same HTML note is reused as the method's doc, appended to the option type's body
			// and appended to the option's enumeration entry.
			StringBuilder sb = new StringBuilder();
			sb.append("<p>").append(StringTools.NEWLINE);
			sb.append("Note: This option belongs to the Link Definitions:").append(StringTools.NEWLINE).append("</p>");
			sb.append("<ul>").append(StringTools.NEWLINE);
			for(String qualifiedEntry : qualifiedEntries) {
				sb.append("<li>").append(qualifiedEntry).append("</li>").append(StringTools.NEWLINE);
			}
			sb.append("</ul>").append(StringTools.NEWLINE);
			String doc = sb.toString();
			
			linkDefinitionsMethod.setBody(doc);
			optionType.addToBody(StringTools.NEWLINE + doc);

			// --- make sure we add the above body to the enumeration entry of the option definition ---
			
			enumeration = (JavaEnumeration) optionType.getOwningJavaType();
			// If no entry of the owning enum originates from this option definition, entry is null
			// and the next line throws a NullPointerException.
			JavaEnumerationEntry entry = enumeration.getEnumerationEntries().stream()
					.filter(e -> e.getOriginatingElement() == optionDefinition)
					.findAny().orElse(null);
			
			entry.addToBody(StringTools.NEWLINE + doc);
			
		}
	}
	
	

}
