package com.solraren.component.activity;

/**
 * Subtype of Named that adds no members of its own.
 */
public interface NamedActivity extends Named {
}
