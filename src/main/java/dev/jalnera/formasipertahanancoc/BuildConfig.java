package dev.jalnera.formasipertahanancoc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
