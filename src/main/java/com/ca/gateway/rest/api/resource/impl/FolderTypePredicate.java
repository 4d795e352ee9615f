/*
 * Accepts a dependency only when its type equals the folder resource's item type, narrowing
 * dependency lists to subfolders.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.DependencyMO;
import com.ca.gateway.rest.api.Predicate;

/**
 * Filters the folder items: {@link FolderEntityResource#itemType}.
 */
class FolderTypePredicate extends Predicate<DependencyMO> {
    final FolderEntityResource owner;

    FolderTypePredicate(final FolderEntityResource owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(final DependencyMO folderDependency) {
        // A null type from getType throws a NullPointerException here.
        return folderDependency.getType().equals(FolderEntityResource.itemType);
    }

}
