package b.a.a.a.e.e;

/**
 * Stand-in: obfuscated internals of an analytics library that no registry serves. Empty, so that
 * com.google.android.gms.measurement.a.a_2, which only holds one, compiles.
 */
public class Cf {
}
