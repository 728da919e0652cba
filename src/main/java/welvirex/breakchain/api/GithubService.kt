/*
 * Declares the Retrofit HTTP endpoints used by RepositoryRetriever. Paths with a leading slash
 * resolve against the host root, while the relative food-list path is appended to the base URL.
 * getTimeSeries and getStatewiseData request the same /data.json, decoded into different types.
 * getDistwiseData returns the raw body as a String, and getBoosterFoodDetail takes a full URL at
 * call time.
 */
package welvirex.breakchain.api

import welvirex.breakchain.CaseStatewise
import welvirex.breakchain.CasesTimeSeries
import welvirex.breakchain.FoodDetails
import welvirex.breakchain.Foods
import welvirex.breakchain.RepoResult

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface GithubService {
    @GET("/search/repositories?q=language:kotlin&sort=stars&order=desc&per_page=50")
    fun searchRepositories(): Call<RepoResult>

    @GET("/repositories")
    fun retrieveRepositories(): Call<RepoResult>

    @GET("/data.json")
    fun getTimeSeries(): Call<CasesTimeSeries>

    @GET("/data.json")
    fun getStatewiseData(): Call<CaseStatewise>

    @GET("/state_district_wise.json")
    fun getDistwiseData(): Call<String>

    @GET("uc?id=1Gw1UGJq7lbJJo8qclR3MGrn7F8jc2-40")
    fun getBoosterFoodList(): Call<List<Foods>>

    @GET
    fun getBoosterFoodDetail(@Url file: String): Call<List<FoodDetails>>

}
