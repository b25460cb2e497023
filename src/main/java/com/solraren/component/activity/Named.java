package com.solraren.component.activity;

import org.jetbrains.annotations.NotNull;

/**
 * Requires implementers to supply a non-null name through getName.
 */
public interface Named {
    @NotNull
    String getName();
}
