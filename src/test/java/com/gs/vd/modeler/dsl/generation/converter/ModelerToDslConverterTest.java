/*
 * Tests the modeler-to-DSL converter, mostly against one shared model. That model is built in
 * static field initializers and the static block, then converted once into RESULT. Each test looks
 * up generated packages, classes, enums, fields, methods and the manifest by qualified name or
 * simple name, using the private helpers at the bottom. Some tests run their own small conversions
 * with convert to check provider, manifest and error behaviour. Static initializers run in textual
 * order, so RESULT is assigned only after every mutation in the static block.
 */
package com.gs.vd.modeler.dsl.generation.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.gs.vd.modeler.dsl.generation.example.ModelerToDslExample.dsl;
import static com.gs.vd.modeler.dsl.generation.example.ModelerToDslExample.element;
import static com.gs.vd.modeler.dsl.generation.example.ModelerToDslExample.named;
import static com.gs.vd.modeler.dsl.generation.example.ModelerToDslExample.option;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaEnumeration;
import com.gs.gapp.metamodel.java.JavaEnumerationEntry;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.osgi.metamodel.ManifestFile;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.function.ElementDefinitionBean;
import com.gs.vd.modeler.dsl.function.EnumerationEntryBean;
import com.gs.vd.modeler.dsl.function.LinkOptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean;
import com.gs.vd.modeler.dsl.function.OptionDefinitionBean.OptionTypeEnum;
import com.gs.vd.modeler.dsl.generation.metamodel.DslDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.OptionType;
import com.gs.vd.modeler.dsl.generation.metamodel.UnrealElementDescriptor;
import com.gs.vd.modeler.dsl.generation.metamodel.types.DslI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.LinkOptionDefinitionI;
import com.gs.vd.modeler.dsl.generation.metamodel.types.LinkOptionValueBean;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.modelconverter.ModelConverterOptions;
import org.junit.jupiter.api.Test;

public class ModelerToDslConverterTest {

	/**
	 * The trailing dot lets a package or class suffix be appended directly, as in PACKAGE +
	 * "mydsl.TaskDescriptor".
	 */
	private static final String PACKAGE = "com.gs.vd.modeler.dsl.descriptor.";

	/*
	 * The model: DSL "My-Dsl2" is the input; DSL "Base" (version 2) is only referenced, through
	 * the link "Assignee" to its element Entity and the option "Ratio" on its element Record.
	 */
	private static final DslBean BASE = dsl("Base", 2);
	/**
	 * Entity and Record belong to BASE, which is never passed to convert; they reach the converter
	 * only through references from DSL.
	 */
	private static final ElementDefinitionBean ENTITY = element(BASE, "Entity", null);
	private static final ElementDefinitionBean RECORD = element(BASE, "Record", null);
	private static final DslBean DSL = dsl("My-Dsl2", 1);
	private static final ElementDefinitionBean TASK = element(DSL, "Task", null);
	private static final ElementDefinitionBean SUBTASK = element(DSL, "Subtask", TASK);
	private static final LinkOptionDefinitionBean ASSIGNEE = named(new LinkOptionDefinitionBean(), "Assignee");
	/**
	 * Computed once for the class and read by most tests.
	 */
	private static final Set<Object> RESULT;

	static {
		// The quote, CRLF and backslash exercise escaping. The test below expects "Says \"hi\"  at
		// C:\\tmp" in Java source: each of CR and LF becomes a space, and the quote and backslash
		// are escaped.
		TASK.setDescription("Says \"hi\"\r\nat C:\\tmp");
		SUBTASK.setInheritanceType(ElementDefinitionBean.InheritanceType.SINGLE);
		SUBTASK.setStatus(ElementDefinitionBean.Status.RELEASED);
		ASSIGNEE.setOwningDsl(DSL);
		ASSIGNEE.setMaxLinkedElements(3);
		// The link lists one element of the input DSL (TASK) and one of the referenced DSL
		// (ENTITY).
		ASSIGNEE.getElementDefinitions().addAll(List.of(TASK, ENTITY));
		DSL.getLinkDefinitions().add(ASSIGNEE);
		// Author and Notes get no element, so the tests expect them as universal options on the
		// DSL descriptor.
		option(DSL, "Author", OptionTypeEnum.TEXT);
		option(DSL, "Notes", OptionTypeEnum.MULTILINE_TEXT);
		OptionDefinitionBean priority = option(DSL, "Priority", OptionTypeEnum.ENUMERATED, TASK);
		priority.getEnumerationEntries().add(named(new EnumerationEntryBean(), "high"));
		priority.getEnumerationEntries().add(named(new EnumerationEntryBean(), "low-ish"));
		// The test on TaskDescriptor expects the limit 2 to appear in the ESTIMATE entry's body.
		option(DSL, "Estimate", OptionTypeEnum.NUMBER, TASK).setMaxNumberOptionValue(2);
		option(DSL, "Contract", OptionTypeEnum.FILE, TASK).getLinkDefinitionsForOwnership().add(ASSIGNEE);
		// The code is upper case, yet the getValue check expects the generated option class to be
		// named "Done".
		option(DSL, "DONE", OptionTypeEnum.BOOLEAN, SUBTASK);
		// Ratio is owned by DSL but bound to RECORD from Base, which gives Record an unreal
		// descriptor in the mydsl package.
		option(DSL, "Ratio", OptionTypeEnum.FLOATING_POINT_NUMBER, RECORD);
		// The Properties element must be present; a later test shows that converting without one
		// throws.
		RESULT = convert(DSL, new Properties());
	}

	@Test
	public void providerGivesNewConverterThatReturnsTheModelElements() {
		ModelerToDslConverterProvider provider = new ModelerToDslConverterProvider();
		// Each call to getModelConverter returns a distinct converter instance.
		assertNotSame(provider.getModelConverter(), provider.getModelConverter());

		DslBean dsl = dsl("Small", 1);
		element(dsl, "Item", null);
		Set<Object> result = convert(dsl, new Properties());
		DslDescriptor descriptor = find(result, DslDescriptor.class, PACKAGE + "small.SmallDslDescriptor");
		assertTrue(result.contains(descriptor.getJavaPackage()));
		assertTrue(find(result, JavaBaseClass.class, PACKAGE + "small.ItemDescriptor").isGenerated());
	}

	@Test
	public void eachDslGetsAPackageNamedAfterTheLettersOfItsCode() {
		// List equality also checks the order (input DSL first, then the referenced one) and that
		// there are exactly two packages. "My-Dsl2" becomes "mydsl": the hyphen and the digit are
		// dropped and the rest is lower-cased.
		assertEquals(List.of(PACKAGE + "mydsl", PACKAGE + "base"), RESULT.stream()
				.filter(JavaPackage.class::isInstance).map(p -> ((JavaPackage) p).getQualifiedName("."))
				.collect(Collectors.toList()));
	}

	@Test
	public void dslDescriptorHoldsCodeDescriptionVersionAndTheDslInstance() {
		// Unlike the package name, the class name keeps the digit: "My-Dsl2" gives
		// MyDsl2DslDescriptor.
		DslDescriptor descriptor = find(RESULT, DslDescriptor.class, PACKAGE + "mydsl.MyDsl2DslDescriptor");
		assertEquals(List.of(DslI.TYPE), descriptor.getParentInterfaces());
		// Default values are Java source text, so strings keep their quotes. An unset description
		// becomes the empty literal "\"\"".
		assertEquals("\"My-Dsl2\"", field(descriptor, "code").getDefaultValue());
		assertEquals("\"\"", field(descriptor, "description").getDefaultValue());
		assertEquals("1", field(descriptor, "version").getDefaultValue());
		assertEquals(List.of("return version;"), method(descriptor, "getVersion").getDefaultBody());
		JavaField instance = field(descriptor, "DSL");
		assertTrue(Modifier.isStatic(instance.getModifiers()));
		assertEquals("new MyDsl2DslDescriptor()", instance.getDefaultValue());
	}

	@Test
	public void universalOptionsGetAnEnumOnTheDslDescriptorOnlyWhereThereAreAny() {
		DslDescriptor descriptor = find(RESULT, DslDescriptor.class, PACKAGE + "mydsl.MyDsl2DslDescriptor");
		// Only universal options appear here; they become upper-cased enum entries.
		JavaEnumeration options = inner(descriptor, "OptionDescriptor");
		assertEquals(List.of("AUTHOR", "NOTES"), names(options.getEnumerationEntries()));
		assertSame(options, method(descriptor, "getOptionDescriptor").getReturnType());
		assertEquals(List.of("return MyDsl2DslDescriptor.DSL;"), method(options, "getDsl").getDefaultBody());

		DslDescriptor base = find(RESULT, DslDescriptor.class, PACKAGE + "base.BaseDslDescriptor");
		// Base owns no options, so its descriptor has no inner enum and no getter for one.
		assertTrue(base.getInnerJavaClasses().isEmpty());
		assertFalse(names(base.getMethods()).contains("getOptionDescriptor"));
	}

	@Test
	public void elementDescriptorsHaveTheirConstantParentDslAndNotes() {
		JavaBaseClass task = find(RESULT, JavaBaseClass.class, PACKAGE + "mydsl.TaskDescriptor");
		JavaBaseClass subtask = find(RESULT, JavaBaseClass.class, PACKAGE + "mydsl.SubtaskDescriptor");
		assertEquals("new TaskDescriptor()", field(task, "ELEMENT").getDefaultValue());
		assertEquals("\"Says \\\"hi\\\"  at C:\\\\tmp\"", field(task, "description").getDefaultValue());
		// The parent definition becomes the Java superclass; a root element gets no superclass.
		assertSame(task, subtask.getParent());
		assertEquals(null, task.getParent());
		assertEquals(List.of("return MyDsl2DslDescriptor.DSL;"), method(subtask, "getDsl").getDefaultBody());
		assertTrue(subtask.getBody().contains("Inheritance type is SINGLE"));
		assertTrue(subtask.getBody().contains("Status is RELEASED"));
	}

	@Test
	public void linkDefinitionsGiveTheLinkDescriptorEnumOfTheElementsTheyList() {
		JavaBaseClass task = find(RESULT, JavaBaseClass.class, PACKAGE + "mydsl.TaskDescriptor");
		JavaEnumeration links = inner(task, "LinkDescriptor");
		assertEquals(List.of(LinkOptionDefinitionI.TYPE), links.getParentInterfaces());
		JavaEnumerationEntry assignee = links.getEnumerationEntries().get(0);
		// The link code appears quoted, followed by a literal "null".
		assertEquals(List.of("\"Assignee\"", "null"), assignee.getConstructorParamValues());
		assertTrue(assignee.getBody().contains("MaxLinkedElements: 3"));
		// The getter name joins the DSL class prefix, the element code and the enum name: "get" +
		// "MyDsl2" + "Task" + "LinkDescriptor".
		JavaMethod method = method(task, "getMyDsl2TaskLinkDescriptor");
		assertSame(links, method.getReturnType());
		assertSame(LinkOptionValueBean.TYPE, method.getParameters().get(0).getType());
		JavaBaseClass subtask = find(RESULT, JavaBaseClass.class, PACKAGE + "mydsl.SubtaskDescriptor");
		// Subtask is not listed by Assignee, so it gets no link getter even though it extends
		// TaskDescriptor.
		assertFalse(names(subtask.getMethods()).contains("getMyDsl2SubtaskLinkDescriptor"));
	}

	@Test
	public void optionsBoundToAnElementGiveTheOptionDescriptorEnumOfItsDescriptor() {
		JavaBaseClass task = find(RESULT, JavaBaseClass.class, PACKAGE + "mydsl.TaskDescriptor");
		JavaEnumeration options = inner(task, "OptionDescriptor");
		// The entries follow the order the options were defined in. Author and Notes are universal
		// and DONE is bound to Subtask, so none of them appear.
		assertEquals(List.of("PRIORITY", "ESTIMATE", "CONTRACT"), names(options.getEnumerationEntries()));
		// Index 1 is ESTIMATE, whose maximum was set to 2.
		assertTrue(options.getEnumerationEntries().get(1).getBody().contains("MaxNumberOptionValues: 2"));
		assertSame(options, method(task, "getMyDsl2TaskOptionDescriptor").getReturnType());
	}

	@Test
	public void optionTypesReadTheValueOfTheirKind() {
		// Collectors.toMap throws on duplicate keys, so this also requires every OptionType simple
		// name in the result to be unique.
		Map<String, List<String>> getValueBodies = RESULT.stream().filter(OptionType.class::isInstance)
				.map(OptionType.class::cast)
				.collect(Collectors.toMap(o -> o.getName(), o -> method(o, "getValue").getDefaultBody()));
		assertEquals(Map.of(
				"Author", List.of("return optionValue.getTextValue();"),
				"Notes", List.of("return optionValue.getMultilineTextValue();"),
				"Priority", List.of("return optionValue.getEnumerationEntryValue();"),
				"Estimate", List.of("return optionValue.getNumberValue();"),
				"Contract", List.of("return optionValue.getFileValue();"),
				"Done", List.of("return optionValue.getBooleanValue();"),
				"Ratio", List.of("return optionValue.getFloatingPointNumberValue();")), getValueBodies);

		// OptionType is nested, so its qualified name runs through TaskDescriptor and its
		// OptionDescriptor enum.
		JavaBaseClass priority = find(RESULT, OptionType.class, PACKAGE + "mydsl.TaskDescriptor.OptionDescriptor.Priority");
		JavaEnumeration enumerated = inner(priority, "Enumerated");
		// "low-ish" gives the constant LOWISH with the hyphen dropped, while its constructor
		// argument keeps the original code quoted.
		assertEquals(List.of("HIGH", "LOWISH"), names(enumerated.getEnumerationEntries()));
		assertEquals(List.of("\"low-ish\""), enumerated.getEnumerationEntries().get(1).getConstructorParamValues());
		assertSame(enumerated, method(priority, "getEnumeratedValue").getReturnType());
	}

	@Test
	public void optionOwningALinkListsTheLinkEnumEntries() {
		OptionType contract = find(RESULT, OptionType.class, PACKAGE + "mydsl.TaskDescriptor.OptionDescriptor.Contract");
		// The array lists the link entry of every element the link names. Entity's entry resolves
		// to the unreal descriptor in mydsl, not the one in base.
		assertEquals(List.of("return new LinkOptionDefinitionI[] {" + PACKAGE + "mydsl.TaskDescriptor.LinkDescriptor.ASSIGNEE, "
				+ PACKAGE + "mydsl.EntityDescriptor.LinkDescriptor.ASSIGNEE};"),
				method(contract, "getOwningLinkDefinitions").getDefaultBody());
		// Index 2 is CONTRACT in TaskDescriptor's OptionDescriptor enum, after PRIORITY and
		// ESTIMATE.
		JavaEnumerationEntry entry = ((JavaEnumeration) contract.getOwningJavaType()).getEnumerationEntries().get(2);
		assertTrue(entry.getBody().contains("<li>" + PACKAGE + "mydsl.EntityDescriptor.LinkDescriptor.ASSIGNEE</li>"));
	}

	@Test
	public void elementsOfAnotherDslGetUnrealDescriptorsInThisDslsPackage() {
		UnrealElementDescriptor entity = find(RESULT, UnrealElementDescriptor.class, PACKAGE + "mydsl.EntityDescriptor");
		// The unreal descriptor extends the real one generated in Base's package.
		assertSame(find(RESULT, JavaBaseClass.class, PACKAGE + "base.EntityDescriptor"), entity.getParent());
		assertTrue(entity.isGenerated());
		assertTrue(entity.getBody().contains("Note: This element is from DSL 'Base'"));
		assertTrue(names(entity.getMethods()).contains("getMyDsl2EntityLinkDescriptor"));
		UnrealElementDescriptor record = find(RESULT, UnrealElementDescriptor.class, PACKAGE + "mydsl.RecordDescriptor");
		assertTrue(names(record.getMethods()).contains("getMyDsl2RecordOptionDescriptor"));
	}

	@Test
	public void aReferencedDslIsImportedNotGenerated() {
		assertFalse(find(RESULT, DslDescriptor.class, PACKAGE + "base.BaseDslDescriptor").isGenerated());
		assertFalse(find(RESULT, JavaBaseClass.class, PACKAGE + "base.EntityDescriptor").isGenerated());
		// Base's version 2 gives the single-version range "2.0.0" on its imported package.
		assertEquals("2.0.0", manifest(RESULT).getImportedPackages().get(PACKAGE + "base").toString());

		// Without a Properties element, conversion fails before any result is returned.
		ModelConverterException e = assertThrows(ModelConverterException.class, () -> convert(DSL));
		assertEquals("no properties file found in model elements", e.getMessage());
	}

	@Test
	public void manifestTakesTheBundleFromThePropertiesElseFromTheSingleDsl() {
		ManifestFile manifest = manifest(RESULT);
		assertEquals(PACKAGE + "mydsl", manifest.getHeaders().get("Bundle-Name"));
		assertEquals(PACKAGE + "mydsl", manifest.getHeaders().get("Bundle-SymbolicName"));
		// DSL version 1 becomes major version 1: "1.0.0".
		assertEquals("1.0.0", manifest.getHeaders().get("Bundle-Version"));
		assertEquals("1.0.0", manifest.getExportedPackages().get(PACKAGE + "mydsl").toString());
		for (String fixedImport : List.of("com.gs.vd.modeler.dsl", "com.gs.vd.modeler.dsl.function", "com.gs.vd.modeler.function")) {
			assertEquals("[0.0.0,1.0.0)", manifest.getImportedPackages().get(fixedImport).toString());
		}

		Properties properties = new Properties();
		properties.setProperty("bundle.id", "my.bundle");
		properties.setProperty("bundle.version", "3.1.0");
		// The explicit keys override the values that would otherwise be derived from the single
		// DSL, and the given version is also used for the export range.
		manifest = manifest(convert(dsl("Small", 1), properties));
		assertEquals("my.bundle", manifest.getHeaders().get("Bundle-SymbolicName"));
		assertEquals("3.1.0", manifest.getHeaders().get("Bundle-Version"));
		assertEquals("3.1.0", manifest.getExportedPackages().get(PACKAGE + "small").toString());

		ModelConverterException e = assertThrows(ModelConverterException.class,
				() -> convert(dsl("One", 1), dsl("Two", 1), new Properties()));
		assertTrue(e.getMessage().contains("to set the bundle id"));
		assertTrue(e.getMessage().contains("to set the bundle version"));
	}

	/**
	 * Builds a fresh converter per call. List.of rejects null elements.
	 */
	private static Set<Object> convert(Object... elements) {
		return new ModelerToDslConverterProvider().getModelConverter().convert(List.of(elements), new ModelConverterOptions());
	}

	/**
	 * Fails the test with NoSuchElementException when nothing matches. If several classes match,
	 * any one of them is returned.
	 */
	private static <T extends JavaBaseClass> T find(Set<Object> result, Class<T> type, String qualifiedName) {
		return result.stream().filter(type::isInstance).map(type::cast)
				.filter(c -> c.getQualifiedName().equals(qualifiedName)).findAny().orElseThrow();
	}

	private static ManifestFile manifest(Set<Object> result) {
		return result.stream().filter(ManifestFile.class::isInstance).map(ManifestFile.class::cast).findAny().orElseThrow();
	}

	/**
	 * Used only for inner classes that are enums; any other kind would throw ClassCastException.
	 */
	private static JavaEnumeration inner(JavaBaseClass javaClass, String name) {
		return (JavaEnumeration) javaClass.getInnerJavaClasses().stream().filter(c -> c.getName().equals(name)).findAny().orElseThrow();
	}

	private static JavaField field(JavaBaseClass javaClass, String name) {
		return javaClass.getFields().stream().filter(f -> f.getName().equals(name)).findAny().orElseThrow();
	}

	private static JavaMethod method(JavaBaseClass javaClass, String name) {
		return javaClass.getMethods().stream().filter(m -> m.getName().equals(name)).findAny().orElseThrow();
	}

	/**
	 * Preserves the list order, so tests can compare names positionally.
	 */
	private static List<String> names(List<? extends ModelElement> elements) {
		return elements.stream().map(ModelElement::getName).collect(Collectors.toList());
	}

}
