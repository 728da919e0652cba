/*
 * Builds two Retrofit clients from the same GithubService interface and exposes one enqueue method
 * per endpoint. Results come back asynchronously through the caller's Callback. Case data goes
 * through service, which can return raw Strings or Gson-decoded objects. Food data goes through
 * serviceFood, which only decodes with Gson. When the breakchain.server property is set at
 * construction time, both clients target that server. Each method starts one request per call and
 * returns at once, so the callback fires later.
 */
package welvirex.breakchain.api

import welvirex.breakchain.CaseStatewise
import welvirex.breakchain.CasesTimeSeries
import welvirex.breakchain.FoodDetails
import welvirex.breakchain.Foods
import welvirex.breakchain.RepoResult

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RepositoryRetriever {

    private val service: GithubService
    private val serviceFood: GithubService


    companion object {
        const val BASE_URL = "https://api.covid19india.org/"
        const val FOOD_BASE_URL = "https://drive.google.com/"

        /**
         * The setting that, when given, points both base URLs at another server, such as the
         * stand-in in stubs/. Read on each use, so a server started later is still found.
         */
        val serverUrl: String? get() = System.getProperty("breakchain.server")
    }

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl ?: BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        service = retrofit.create(GithubService::class.java)

        val retrofitFood = Retrofit.Builder()
            .baseUrl(serverUrl ?: FOOD_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        serviceFood = retrofitFood.create(GithubService::class.java)



    }

    fun getRepositories(callback: Callback<RepoResult>) {
        service.searchRepositories().enqueue(callback)
    }

     fun getTimeSeries(callback: Callback<CasesTimeSeries>) {
        service.getTimeSeries().enqueue(callback)
    }

    fun getStatewiseData(callback: Callback<CaseStatewise>) {
        service.getStatewiseData().enqueue(callback)
    }

    fun getDistwiseData(callback: Callback<String>) {
        service.getDistwiseData().enqueue(callback)
    }

    /**
     * Because of the in-projection, a callback typed for a supertype of List<Foods> is accepted.
     * The cast only changes the compile-time type, since generics are erased at runtime.
     */
    fun getBoosterFoodList(callback: Callback<in List<Foods>>) {
        serviceFood.getBoosterFoodList().enqueue(callback as Callback<List<Foods>>)
    }

    fun getBoosterFoodDetails(callback: Callback<in List<FoodDetails>>, data: String) {
        // data is passed to the @Url parameter, so it may be a full URL or a path resolved against
        // the food base URL.
        serviceFood.getBoosterFoodDetail(data).enqueue(callback as Callback<List<FoodDetails>>)
    }


}
