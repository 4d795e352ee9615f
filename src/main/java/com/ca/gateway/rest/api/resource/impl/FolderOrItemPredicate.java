/*
 * Accepts a dependency only when its type equals the item type of a folder, service, service
 * alias, policy or policy alias resource, so that callers filtering dependency lists keep folder
 * contents and drop every other dependency type.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.DependencyMO;
import com.ca.gateway.rest.api.Predicate;

/**
 * Filters the folder items: {@link FolderEntityResource#itemType} or {@link ServiceEntityResource#itemType} or {@link ServiceAliasEntityResource#itemType}
 * or {@link PolicyEntityResource#itemType} or {@link PolicyAliasEntityResource#itemType}.
 */
class FolderOrItemPredicate extends Predicate<DependencyMO> {
    final FolderEntityResource owner;

    FolderOrItemPredicate(final FolderEntityResource owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(final DependencyMO folderDependency) {
        // Each check calls equals on the dependency's own type, so getType must not return null,
        // or the test throws a NullPointerException.
        return  ( folderDependency.getType().equals(FolderEntityResource.itemType) ||
                  folderDependency.getType().equals(ServiceEntityResource.itemType) ||
                  folderDependency.getType().equals(ServiceAliasEntityResource.itemType) ||
                  folderDependency.getType().equals(PolicyEntityResource.itemType) ||
                  folderDependency.getType().equals(PolicyAliasEntityResource.itemType)
                );
    }

}
