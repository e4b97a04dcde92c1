/*
 * Creates a new SearchApi instance on every call; none is cached.
 */
package app.drawer

import app.api.SearchApi

internal object ModelFactory : () -> SearchApi {
            override fun invoke(): SearchApi {
                return SearchApi()
            }
        }
