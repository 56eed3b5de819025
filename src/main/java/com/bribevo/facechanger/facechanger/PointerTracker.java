/*
 * Keeps current and previous positions for a fixed number of touch pointers, with the pointer id
 * as the slot, across successive MotionEvents. updatePointers must run on each event before the
 * query methods, which report positions, movement and the vector between two pointers. An empty
 * slot means that pointer is up. Queries on empty slots return (1,1) or throw from difference.
 */
package com.bribevo.facechanger.facechanger;

import android.view.MotionEvent;

public class PointerTracker {
	private final int pointerCount;
	private final Vector2D[] currentPositions, previousPositions;
	/**
	 * Distance in pixels at or beyond which a move counts as a jump rather than motion.
	 */
	private static final float accidentalTouchRejectionRadius = 64f;

	// PUBLIC INTERFACE

	public PointerTracker(int pointerCountIn) {
		pointerCount = pointerCountIn;
		currentPositions = new Vector2D[pointerCount];
		previousPositions = new Vector2D[pointerCount];
	}

	public int activePointerCount() {
		int count = 0;
		for(Vector2D pos: currentPositions) if(pos != null) count++;
		return count;
	}

	public Vector2D currentPosition(int i) {
		// An empty slot gives a fresh (1,1) placeholder rather than null.
		return currentPositions[i] != null ? currentPositions[i] : new Vector2D(1,1);
	}

	public Vector2D vectorBetween(int i, int j) {
		// Prefers the previous-event vector from i to j. If either previous slot is empty it falls
		// back to the current vector, so a pointer's first move shows no change.
		return ((previousPositions[i] != null) && (previousPositions[j] != null)) ?
			difference(previousPositions[i], previousPositions[j])
		:	difference(currentPositions[i], currentPositions[j]);
	}

	public void updatePointers(MotionEvent e) {
		// Masking drops the pointer-index bits so a secondary finger's ACTION_POINTER_UP matches.
		final int actionMasked = e.getAction() & MotionEvent.ACTION_MASK;
		if(actionMasked == MotionEvent.ACTION_POINTER_UP
		|| actionMasked == MotionEvent.ACTION_UP)
		{
			// Pointer index from the action bits; its pointer id is the array slot.
			int i = e.getPointerId(e.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			// The slot index is the pointer id, so ids must be below pointerCount or the array
			// access throws.
			currentPositions[i] = previousPositions[i] = null;
		}
		else {
			for(int i=0; i<pointerCount; ++i) {
				if(i < e.getPointerCount()) {
					int pid = e.getPointerId(i);
					Vector2D vec = new Vector2D(e.getX(i), e.getY(i));
					// A first sighting fills only the current slot; the previous slot stays empty
					// until the next event.
					if(currentPositions[pid] == null)
						currentPositions[pid] = vec;
					else {
						if(previousPositions[pid] != null)
							previousPositions[pid].copyFrom(currentPositions[pid]);
						else 	previousPositions[pid] = new Vector2D(vec);

						// A big jump moves both positions to the new point, so it reports no
						// movement.
						if(!(difference(currentPositions[pid], vec).length() < accidentalTouchRejectionRadius))
							previousPositions[pid].copyFrom(vec);
						// Example: current (100,100) and new (100,150) are 50 apart, so previous
						// becomes (100,100) and movement is (0,50). A new point at (100,170) is 70
						// away, so both become (100,170).
						currentPositions[pid].copyFrom(vec);
					}
				}
				else if(e.findPointerIndex(i) < 0) {
					// Slots whose id is not in the event are emptied in both arrays.
					currentPositions[i] = previousPositions[i] = null;
				}
			}
		}
	}

	public Vector2D previousPosition(int i) {
		return previousPositions[i] != null ? previousPositions[i] : new Vector2D(1,1);
	}

	public Vector2D currentVectorBetween(int i, int j) {
		return difference(currentPositions[i], currentPositions[j]);
	}

	public boolean isPointerDown(int i) {
		return currentPositions[i] != null;
	}

	public Vector2D movementVector(int i) {
		if(!isPointerDown(i)) return new Vector2D(1,1);
		// With no previous point the movement is zero.
		Vector2D prev = previousPositions[i] != null ? previousPositions[i] : currentPositions[i];
		Vector2D cur  = currentPositions[i];
		return difference(prev, cur);
	}

	// STATIC INTERNALS

	private static Vector2D difference(Vector2D a, Vector2D b) {
		// Returns b minus a, the vector from a to b.
		if (a == null || b == null) throw new RuntimeException("can't do this on nulls");
		return Vector2D.subtract(b, a);
	}

}
