/*
 * Implements the member-less local home data source with an empty class.
 */
package com.brirovio.mybook.ui.home.source.local

class HomeLocalDataSourceImpl : HomeLocalDataSource {
}
