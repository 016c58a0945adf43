package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.ModelElementI;

import java.lang.reflect.TypeVariable;

/**
 * Stand-in for the host framework: converts one kind of source element into one kind of model
 * element. Its source and target types are the bounds of the type parameters S and T that the
 * concrete class declares.
 */
public abstract class AbstractModelElementConverter<S, T extends ModelElementI> {

	private final AbstractConverter modelConverter;

	private final ModelElementConverterBehavior modelElementConverterBehavior;

	public AbstractModelElementConverter(AbstractConverter modelConverter,
			ModelElementConverterBehavior modelElementConverterBehavior) {
		this.modelConverter = modelConverter;
		this.modelElementConverterBehavior = modelElementConverterBehavior;
	}

	protected AbstractConverter getModelConverter() {
		return modelConverter;
	}

	ModelElementConverterBehavior getModelElementConverterBehavior() {
		return modelElementConverterBehavior;
	}

	Class<?> getSourceType() {
		return getTypeParameterBound(0);
	}

	Class<?> getTargetType() {
		return getTypeParameterBound(1);
	}

	private Class<?> getTypeParameterBound(int index) {
		TypeVariable<?> typeParameter = getClass().getTypeParameters()[index];
		return (Class<?>) typeParameter.getBounds()[0];
	}

	protected abstract T onCreateModelElement(S sourceElement, ModelElementI previousResultingModelElement);

	/**
	 * Called right after the element is created and cached, before it is converted.
	 */
	protected void postProcessElements(S sourceElement, T targetElement) {
	}

	protected abstract void onConvert(S sourceElement, T targetElement);

	protected <X extends ModelElementI> X convertWithOtherConverter(Class<X> type, Object sourceElement) {
		return convertWithOtherConverter(type, sourceElement, null);
	}

	protected <X extends ModelElementI> X convertWithOtherConverter(Class<X> type, Object sourceElement,
			ModelElementI previousResultingModelElement) {
		return modelConverter.convertWithOtherConverter(type, sourceElement, previousResultingModelElement);
	}

	protected void addModelElement(ModelElementI modelElement) {
		modelConverter.getModelElementCache().add(modelElement);
	}

	protected void addError(String message) {
		modelConverter.addError(message);
	}

}
