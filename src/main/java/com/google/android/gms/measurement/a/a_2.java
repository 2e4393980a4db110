package com.google.android.gms.measurement.a;

import b.a.a.a.e.e.Cf;

/**
 * Holds one Cf given at construction; the field is never reassigned.
 */
public class a_2 {
	private final Cf a;

	public a_2(Cf a) {
		this.a = a;
	}
}
