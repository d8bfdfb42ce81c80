// Stand-in for AndroidPicker's address entities: a province with its cities, a city with its counties, a county.
package com.github.gzuliyujiang.wheelpicker.entity

class ProvinceEntity(val code: String, val name: String, val cityList: List<CityEntity>) {
    override fun toString() = name
}

class CityEntity(val code: String, val name: String, val countyList: List<CountyEntity>) {
    override fun toString() = name
}

class CountyEntity(val code: String, val name: String) {
    override fun toString() = name
}
