/*
 * Captures the generic type List<CityModel> so Gson can deserialize province.json.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.CityModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListTypeToken extends TypeToken<List<CityModel>> {
}
