/*
 * Converts a two-letter region code into a display name for the state or union territory. It uses
 * one exact-match when over a fixed set of codes and needs no instance, because the function sits
 * in a companion object.
 */
package welvirex.breakchain

class Utils {
    companion object {
        /**
         * Matching is case-sensitive and exact, so "mh" or " MH" matches no branch.
         */
        fun getStateNameFromStateCode(stateCode:String): String {
            var stateName:String = ""

            // Each branch only assigns; a code with no branch leaves stateName at its initial
            // value, and that value is what the caller receives.
            when (stateCode) {
                "AN" -> stateName = "Andaman and Nicobar Islands"
                "AP" -> stateName = "Andhra Pradesh"
                "AR" -> stateName = "Arunachal Pradesh"
                "AS" -> stateName = "Assam"
                "BR" -> stateName = "Bihar"
                "CH" -> stateName = "Chandigarh"
                "CT" -> stateName = "Chhattisgarh"
                "DL" -> stateName = "Delhi"
                "DN" -> stateName = "Dadra and Nagar Haveli and Daman and Diu"
                "GA" -> stateName = "Goa"
                "GJ" -> stateName = "Gujarat"
                "HP" -> stateName = "Himachal Pradesh"
                "HR" -> stateName = "Haryana"
                "JH" -> stateName = "Jharkhand"
                "JK" -> stateName = "Jammu and Kashmir"
                "KA" -> stateName = "Karnataka"
                "KL" -> stateName = "Kerala"
                "LA" -> stateName = "Ladakh"
                "LD" -> stateName = "Lakshadweep"
                "MH" -> stateName = "Maharashtra"
                "ML" -> stateName = "Meghalaya"
                "MN" -> stateName = "Manipur"
                "MP" -> stateName = "Madhya Pradesh"
                "MZ" -> stateName = "Mizoram"
                "NL" -> stateName = "Nagaland"
                "OR" -> stateName = "Odisha"
                "PB" -> stateName = "Punjab"
                "PY" -> stateName = "Puducherry"
                "RJ" -> stateName = "Rajasthan"
                "SK" -> stateName = "Sikkim"
                "TG" -> stateName = "Telangana"
                "TN" -> stateName = "Tamil Nadu"
                "TR" -> stateName = "Tripura"
                "UN" -> stateName = "State Unassigned"
                "UP" -> stateName = "Uttar Pradesh"
                "UT" -> stateName = "Uttarakhand"
                "WB" -> stateName = "West Bengal"
            }

            // "UN" yields a label for unassigned cases, not a place name, so callers that list
            // places may get this entry as well.
            return stateName
        }
    }
}
