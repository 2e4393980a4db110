package com.google.android.gms.measurement.a;

import com.google.android.gms.internal.measurement.zzez;

/**
 * Holds one zzez given at construction; the field is never reassigned.
 */
public class a_2 {
	private final zzez a;

	public a_2(zzez a) {
		this.a = a;
	}
}
