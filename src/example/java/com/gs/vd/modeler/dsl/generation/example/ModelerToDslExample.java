/*
 * Builds a small modeler model, runs it through the converter that ModelerToDslConverterProvider
 * supplies and prints what comes back. The DSL "Core" is the only DSL given as input. The DSL
 * "Base" reaches the converter only because the Assignee link lists its element Entity. The static
 * helpers named, dsl, element and option set each bean's owning DSL and also add it to that DSL's
 * list, so both sides agree. The test class reuses these helpers. Output is each top-level
 * generated Java class, printed recursively, then each manifest's headers, exports and imports.
 */
package com.gs.vd.modeler.dsl.generation.example;

import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.osgi.metamodel.ManifestFile;
import com.gs.vd.modeler.base.function.AbstractEntityBean;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;
import com.gs.vd.modeler.dsl.function.EnumerationEntryBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean.OptionTypeEnum;
import com.gs.vd.modeler.dsl.function.VersionBean;
import com.gs.vd.modeler.dsl.generation.converter.ModelerToDslConverterProvider;

import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.modelconverter.ModelConverterOptions;

/**
 * Does the host's part: builds a small modeler model, converts it with the converter the provider
 * gives and prints what came back to be generated.
 */
public class ModelerToDslExample {

	public static void main(String[] args) {
		// a second DSL that is only referenced, not given as input
		DslBean base = dsl("Base", 2);
		// Entity is never added to core; it enters the conversion only through assignee's element
		// list below.
		ElementDefinitionBean entity = element(base, "Entity", null);

		DslBean core = dsl("Core", 1);
		core.setDescription("The \"core\" DSL");
		ElementDefinitionBean task = element(core, "Task", null);
		// Passing task as parent makes Subtask a child definition of Task.
		ElementDefinitionBean subtask = element(core, "Subtask", task);
		subtask.setInheritanceType(ElementDefinitionBean.InheritanceType.SINGLE);
		subtask.setStatus(ElementDefinitionBean.Status.RELEASED);

		LinkOptionDefinitionBean assignee = named(new LinkOptionDefinitionBean(), "Assignee");
		assignee.setOwningDsl(core);
		assignee.setMaxLinkedElements(3);
		// The link spans elements of two DSLs: task belongs to core and entity belongs to base.
		assignee.getElementDefinitions().addAll(List.of(task, entity));
		core.getLinkDefinitions().add(assignee);

		// option returns the bean it registered, so the enumeration entries can be added
		// afterwards.
		OptionDefinitionBean priority = option(core, "Priority", OptionTypeEnum.ENUMERATED, task);
		priority.getEnumerationEntries().add(named(new EnumerationEntryBean(), "high"));
		priority.getEnumerationEntries().add(named(new EnumerationEntryBean(), "low-ish"));
		option(core, "Estimate", OptionTypeEnum.NUMBER, task);
		option(core, "Ratio", OptionTypeEnum.FLOATING_POINT_NUMBER, subtask);
		// No element is passed, so the varargs array is empty and the option is bound to no
		// element definition.
		option(core, "Author", OptionTypeEnum.TEXT);
		option(core, "Notes", OptionTypeEnum.MULTILINE_TEXT);
		option(core, "DONE", OptionTypeEnum.BOOLEAN, subtask);
		// Chaining works because option returns the registered bean; it puts assignee on the
		// Contract option's ownership list.
		option(core, "Contract", OptionTypeEnum.FILE, task).getLinkDefinitionsForOwnership().add(assignee);

		// The properties are empty, so the bundle id and version keys are absent and the manifest
		// converter falls back to the incoming DSL beans.
		Properties properties = new Properties();
		try {
			Set<Object> result = new ModelerToDslConverterProvider().getModelConverter()
					.convert(List.of(core, properties), new ModelConverterOptions());
			for (Object element : result) {
				// Inner classes are skipped here because print reaches them through recursion.
				// Classes not marked as generated, such as those of a referenced DSL, are not
				// printed at all.
				if (element instanceof JavaBaseClass javaClass && javaClass.getOwningJavaType() == null
						&& javaClass.isGenerated()) {
					print(javaClass, "");
				} else if (element instanceof ManifestFile manifest) {
					System.out.println(manifest.getName());
					manifest.getHeaders().forEach((name, value) -> System.out.println("\t" + name + ": " + value));
					// Each export prints in manifest form, for example: Export-Package:
					// a.b;version="1.0.0".
					manifest.getExportedPackages().forEach((name, range) -> System.out.println("\tExport-Package: " + name + ";version=\"" + range + "\""));
					manifest.getImportedPackages().forEach((name, range) -> System.out.println("\tImport-Package: " + name + ";version=\"" + range + "\""));
				}
			}
		} catch (ModelConverterException e) {
			// The failure is only printed, not rethrown, so main still returns normally.
			System.out.println("conversion failed: " + e.getMessage());
		}
	}

	/**
	 * Prints the header line, then enum entries, fields and methods with their body lines. It then
	 * recurses into inner classes, adding one tab of indent at each level.
	 */
	private static void print(JavaBaseClass javaClass, String indent) {
		// The optional parts are appended only when present, giving for example "class x.Sub
		// extends x.Top implements I, J".
		System.out.println(indent + (javaClass instanceof JavaEnumeration ? "enum " : "class ")
				+ javaClass.getQualifiedName()
				+ (javaClass.getParent() == null ? "" : " extends " + javaClass.getParent().getQualifiedName())
				+ (javaClass.getParentInterfaces().isEmpty() ? "" : " implements " + javaClass.getParentInterfaces().stream()
						.map(i -> i.getTypeAsString()).collect(Collectors.joining(", "))));
		if (javaClass instanceof JavaEnumeration enumeration) {
			for (JavaEnumerationEntry entry : enumeration.getEnumerationEntries()) {
				System.out.println(indent + "\t" + entry.getName() + "(" + String.join(", ", entry.getConstructorParamValues()) + ")");
			}
		}
		for (JavaField field : javaClass.getFields()) {
			System.out.println(indent + "\t" + field.getType().getTypeAsString() + " " + field.getName()
					+ (field.getDefaultValue() == null ? "" : " = " + field.getDefaultValue()));
		}
		for (JavaMethod method : javaClass.getMethods()) {
			// When a method has a null return type, no type prefix is printed before its name.
			System.out.println(indent + "\t" + (method.getReturnType() == null ? "" : method.getReturnType().getTypeAsString() + " ")
					+ method.getName() + "(" + method.getParameters().stream()
							.map(p -> p.getType().getTypeAsString() + " " + p.getName()).collect(Collectors.joining(", ")) + ")");
			method.getDefaultBody().forEach(line -> System.out.println(indent + "\t\t" + line));
		}
		for (JavaBaseClass innerClass : javaClass.getInnerJavaClasses()) {
			print(innerClass, indent + "\t");
		}
	}

	/**
	 * Code and name are both set to the same string. The same bean is returned, and the type
	 * parameter keeps its concrete type so calls can be chained.
	 */
	public static <T extends AbstractEntityBean> T named(T bean, String code) {
		bean.setCode(code);
		bean.setName(code);
		return bean;
	}

	/**
	 * The plain version number is wrapped in a VersionBean.
	 */
	public static DslBean dsl(String code, int version) {
		DslBean dsl = named(new DslBean(), code);
		dsl.setVersion(new VersionBean(version));
		return dsl;
	}

	/**
	 * parent may be null for a root definition. The element is added to the DSL's list here, so
	 * callers do not need to add it again.
	 */
	public static ElementDefinitionBean element(DslBean dsl, String code, ElementDefinitionBean parent) {
		ElementDefinitionBean element = named(new ElementDefinitionBean(), code);
		element.setOwningDsl(dsl);
		element.setParent(parent);
		dsl.getElementDefinitions().add(element);
		return element;
	}

	/**
	 * With no elements the option stays unbound. List.of throws NullPointerException if any
	 * element passed is null.
	 */
	public static OptionDefinitionBean option(DslBean dsl, String code, OptionTypeEnum type, ElementDefinitionBean... elements) {
		OptionDefinitionBean option = named(new OptionDefinitionBean(), code);
		option.setOwningDsl(dsl);
		option.setOptionType(type);
		option.getElementDefinitions().addAll(List.of(elements));
		dsl.getOptionDefinitions().add(option);
		return option;
	}

}
