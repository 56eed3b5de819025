/*
 * A mutable 2D float vector. The static methods return new vectors. set, add and copyFrom change
 * this vector in place and return it for chaining, so every holder of a shared instance sees the
 * change.
 */
package com.bribevo.facechanger.facechanger;

public class Vector2D {
	private float x, y;
	
	/*		VECTOR2D INTERFACE		*/
	
	public Vector2D(float X, float Y) {
		x = X;
		y = Y;
	}
	
	public Vector2D(Vector2D vectorIn) {
		x = vectorIn.x;
		y = vectorIn.y;
	}
	
	/*		STATIC VEC2D OPERATIONS		*/
	
	public static Vector2D subtract(Vector2D vectorA, Vector2D vectorB) {
		// Gives A minus B, the vector from B to A.
		return new Vector2D(vectorA.getX() - vectorB.getX(), vectorA.getY() - vectorB.getY());
	}
	
	public static float distance(Vector2D vectorA, Vector2D vectorB) {
		return subtract(vectorA, vectorB).length();
	}
	
	public static Vector2D normalize(Vector2D vectorIn) {
		float length = vectorIn.length();
		// A zero-length vector yields (1,1) rather than NaN.
		return length == 0 ? new Vector2D(1,1) : new Vector2D(vectorIn.x / length, vectorIn.y / length);
	}

	/**
	 * The angle of vecB minus the angle of vecA, each from atan2 in (-π, π]. The result lies in
	 * (-2π, 2π) and is not wrapped: A at 170° and B at -170° give -340°, in radians.
	 */
	public static float angleBetween(Vector2D vecA, Vector2D vecB) {
		final Vector2D 
			normVecA = normalize(vecA),
			normVecB = normalize(vecB);

		final double
			angleA = Math.atan2(normVecA.y, normVecA.x),
			angleB = Math.atan2(normVecB.y, normVecB.x);

		return (float)(angleB - angleA);
	}
	
	/*		INSTANCE VEC2D OPERATIONS		*/

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public Vector2D set(float X, float Y) {
		x = X;
		y = Y;
		return this;
	}

	public float getX() {
		return x;
	}

	public Vector2D add(Vector2D vec) {
		x += vec.getX();
		y += vec.getY();
		return this;
	}

	public float getY() {
		return y;
	}

	public Vector2D copyFrom(Vector2D vectorIn) {
		x = vectorIn.getX();
		y = vectorIn.getY();
		return this;
	}

	@Override public String toString() {
		return String.format("(%.4f, %.4f)", x, y);
	}
}
