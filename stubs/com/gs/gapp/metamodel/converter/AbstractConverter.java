package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.modelconverter.ModelConverterI;
import org.jenerateit.modelconverter.ModelConverterOptions;
import org.jenerateit.util.StringTools;

/**
 * Stand-in for the host framework: the engine that runs the element converters over the input
 * elements. One element converter, source element and (where the converter requires one) previous
 * element give one model element.
 */
public abstract class AbstractConverter implements ModelConverterI {

	/**
	 * One element that a converter created from a source and previous element.
	 */
	private record Conversion(AbstractModelElementConverter<Object, ModelElementI> converter, Object source,
			ModelElementI previous, ModelElementI target) {
	}

	private final ModelElementCache modelElementCache;

	private Collection<?> incomingModelElements;

	private ModelConverterOptions options;

	private List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> converters;

	private final List<Conversion> conversions = new ArrayList<>();

	private final Queue<Conversion> pendingConversions = new ArrayDeque<>();

	private final List<String> errors = new ArrayList<>();

	public AbstractConverter(ModelElementCache modelElementCache) {
		this.modelElementCache = modelElementCache;
	}

	protected abstract List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters();

	/**
	 * Converts each element with every converter that takes it directly, then converts what is
	 * left until nothing is. Throws with every recorded error, else returns every cached element.
	 */
	@Override
	public Set<Object> convert(Collection<?> elements, ModelConverterOptions options) {
		this.incomingModelElements = elements;
		this.options = options;
		this.converters = onGetAllModelElementConverters();

		for (Object element : elements) {
			for (AbstractModelElementConverter<? extends Object, ? extends ModelElementI> converter : converters) {
				if (!converter.getModelElementConverterBehavior().isIndirectConversionOnly()
						&& converter.getSourceType().isInstance(element)) {
					convert(converter, element, null);
				}
			}
		}
		while (!pendingConversions.isEmpty()) {
			Conversion conversion = pendingConversions.remove();
			conversion.converter().onConvert(conversion.source(), conversion.target());
		}

		if (!errors.isEmpty()) {
			throw new ModelConverterException(String.join(StringTools.NEWLINE, errors));
		}
		return new LinkedHashSet<>(modelElementCache.getAllModelElements());
	}

	/**
	 * Takes the first converter whose source type the source element is, whose target type is the
	 * given type or a subtype of it, and that gets a previous element where it requires one.
	 */
	<X extends ModelElementI> X convertWithOtherConverter(Class<X> type, Object sourceElement,
			ModelElementI previousResultingModelElement) {
		for (AbstractModelElementConverter<? extends Object, ? extends ModelElementI> converter : converters) {
			if (converter.getSourceType().isInstance(sourceElement) && type.isAssignableFrom(converter.getTargetType())
					&& (previousResultingModelElement != null
							|| !converter.getModelElementConverterBehavior().isPreviousElementRequired())) {
				return type.cast(convert(converter, sourceElement, previousResultingModelElement));
			}
		}
		throw new ModelConverterException("no converter found that converts '" + sourceElement + "' into a "
				+ type.getSimpleName());
	}

	@SuppressWarnings("unchecked")
	private ModelElementI convert(AbstractModelElementConverter<? extends Object, ? extends ModelElementI> someConverter,
			Object source, ModelElementI previousResultingModelElement) {
		AbstractModelElementConverter<Object, ModelElementI> converter =
				(AbstractModelElementConverter<Object, ModelElementI>) someConverter;
		ModelElementI previous = converter.getModelElementConverterBehavior().isPreviousElementRequired()
				? previousResultingModelElement : null;
		for (Conversion conversion : conversions) {
			if (conversion.converter() == converter && conversion.source() == source && conversion.previous() == previous) {
				return conversion.target();
			}
		}

		Conversion conversion = new Conversion(converter, source, previous,
				converter.onCreateModelElement(source, previousResultingModelElement));
		conversions.add(conversion);
		modelElementCache.add(conversion.target());
		converter.postProcessElements(source, conversion.target());
		if (converter.getModelElementConverterBehavior().isCreateAndConvertInOneGo()) {
			converter.onConvert(source, conversion.target());
		} else {
			pendingConversions.add(conversion);
		}
		return conversion.target();
	}

	public Collection<?> getIncomingModelElements() {
		return incomingModelElements;
	}

	public ModelConverterOptions getOptions() {
		return options;
	}

	public ModelElementCache getModelElementCache() {
		return modelElementCache;
	}

	void addError(String message) {
		errors.add(message);
	}

}
