package com.gs.gapp.metamodel.basic;

/**
 * Stand-in for the host framework: a named model element with a documentation body, the element it
 * was made from, and a flag that tells whether code is generated for it.
 */
public class ModelElement implements ModelElementI {

	private final String name;

	private String body;

	private Object originatingElement;

	private boolean generated = true;

	public ModelElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void addToBody(String text) {
		this.body = body == null ? text : body + text;
	}

	public Object getOriginatingElement() {
		return originatingElement;
	}

	/**
	 * The originating element if it is of the given type, else null.
	 */
	public <T> T getOriginatingElement(Class<T> type) {
		return type.isInstance(originatingElement) ? type.cast(originatingElement) : null;
	}

	public void setOriginatingElement(Object originatingElement) {
		this.originatingElement = originatingElement;
	}

	public boolean isGenerated() {
		return generated;
	}

	public void setGenerated(boolean generated) {
		this.generated = generated;
	}

}
