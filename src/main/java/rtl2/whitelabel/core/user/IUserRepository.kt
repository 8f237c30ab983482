/*
 * Contract for the signed-in user's session. Plain getters read the current state at once, and the
 * suspending calls change it: they store a UserModel, build one from JSON text, update it, log
 * out, or upload an avatar and return a GenericResponse.
 */
package rtl2.whitelabel.core.user

import java.io.File
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.user.data.UserImage
import rtl2.whitelabel.core.user.data.UserModel

interface IUserRepository {
    fun getAvatar(): String

    fun getUserId(): String

    fun getUserName(): String

    fun getUserToken(): String

    fun isUserLoggedIn(): Boolean

    suspend fun logoutUser(notifyLogout: Boolean = true)

    suspend fun setUserModel(userModel: UserModel)

    suspend fun storeUserModel(jsonText: String): UserModel

    suspend fun updateUserModel(userModelString: String)

    suspend fun uploadUserImage(file: File): GenericResponse<UserImage>
}
