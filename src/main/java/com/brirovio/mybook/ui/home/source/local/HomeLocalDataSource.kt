/*
 * Interface for a local home data source; it declares no members.
 */
package com.brirovio.mybook.ui.home.source.local

interface HomeLocalDataSource {
}
