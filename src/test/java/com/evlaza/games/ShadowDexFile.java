/*
 * Robolectric shadow that makes DexFile list the compiled classes under target/classes, for
 * whatever file it was opened on.
 */
package com.evlaza.games;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/** Robolectric has no dex files: the app's "dex" lists the compiled classes, for ARouter's route scan. */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * The file name is ignored, so every DexFile lists the same classes.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // Relative to the working directory, so the tests must run from the project root, where
        // Maven writes target/classes.
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            // Strips ".class" and turns slashes into dots, so "com/evlaza/games/app/App.class"
            // becomes "com.evlaza.games.app.App"; the list is collected before the walk's stream
            // closes.
            return Collections.enumeration(files.map(file -> classes.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList()));
        }
    }

    @Implementation
    protected void close() {
    }
}
