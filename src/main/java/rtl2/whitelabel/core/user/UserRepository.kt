/*
 * Holds the current user in a BehaviorSubject that starts as a non-real default model, and writes
 * login, logout, profile and avatar changes to preferences as JSON. Getters read the subject's
 * latest value and fall back to empty strings, and login status needs both the real-user flag and
 * a non-empty token. Logout swaps in a fresh default model and can also emit it on a separate
 * logout stream. Profile updates and image uploads award a one-time score when the previous avatar
 * was empty or the default icon.
 */
package rtl2.whitelabel.core.user

import io.reactivex.subjects.BehaviorSubject
import java.io.File
import rtl2.whitelabel.core.common.CustomError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.getGson
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.user.data.UserImage
import rtl2.whitelabel.core.user.data.UserModel
import rtl2.whitelabel.core.user.net.UserService
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.core.utils.logd

object UserRepository: IUserRepository {

    // The default profile icon counts as no avatar
    private fun isAvatarEmpty(userModel: UserModel): Boolean {
        return userModel.user?.avatar.isNullOrEmpty() ||
                userModel.user?.avatar?.contains("icon_profile.png") == true
    }

    private fun postScoreForFirstImageUpload(currentUserModel: UserModel) {
        if (isAvatarEmpty(currentUserModel)) {
            ScoreRepository.postAddScore(ScoreRepository.ScoreType.INITIAL_IMAGE_UPLOAD)
        }
    }

    /**
     * Starting from a default model keeps value non-null, so the getters return empty strings
     * before any login.
     */
    val userDataBS: BehaviorSubject<UserModel> = BehaviorSubject.createDefault(UserModel().setRealUser(false))
    /**
     * Has no initial value, so subscribers only see logouts made with notifyLogout set to true.
     */
    val logoutBS: BehaviorSubject<UserModel> = BehaviorSubject.create<UserModel>()

    override fun getAvatar(): String {
        return userDataBS.value?.user?.avatar ?: ""
    }

    override fun getUserId(): String {
        return userDataBS.value?.user?.uid ?: ""
    }

    override fun getUserName(): String {
        return userDataBS.value?.user?.username ?: ""
    }

    override fun getUserToken(): String {
        // A token left on a non-real model is never handed out.
        return if (isUserLoggedIn()) {
            userDataBS.value?.token ?: ""
        } else {
            ""
        }
    }

    override fun isUserLoggedIn(): Boolean {
        // Example: isRealUser true with an empty token still counts as logged out.
        return userDataBS.value?.let { it.isRealUser && isNotNullOrEmpty(it.token) } ?: false
    }

    override suspend fun logoutUser(notifyLogout: Boolean) {
        val defaultUserModel = UserModel().setRealUser(false)
        PreferencesManager.saveLoginDataToPrefs(getGson().toJson(defaultUserModel))

        userDataBS.onNext(defaultUserModel)

        if (notifyLogout) {
            logoutBS.onNext(defaultUserModel)
        }
    }

    /**
     * Only emits; unlike storeUserModel, nothing is written to preferences.
     */
    override suspend fun setUserModel(userModel: UserModel) {
        userDataBS.onNext(userModel)
    }

    override suspend fun storeUserModel(jsonText: String): UserModel {
        // The raw text is saved before parsing, so preferences hold exactly what was passed in.
        PreferencesManager.saveLoginDataToPrefs(jsonText)

        val newUser = getGson().fromJson(jsonText, UserModel::class.java)
        userDataBS.onNext(newUser)

        return newUser
    }

    override suspend fun updateUserModel(userModelString: String) {
        if (isUserLoggedIn()) {
            val newUserData = getGson().fromJson(userModelString, UserModel::class.java)
            val currentUserModel = userDataBS.value
            if (currentUserModel != null) {
                // The score check runs against the current model before it is replaced, so it
                // still sees the old avatar.
                newUserData.user?.avatar?.let {
                    logd("USERPROFILE: avatar url: $it")
                    postScoreForFirstImageUpload(currentUserModel)
                }
            }
            // The token and age verification are taken from the current model, overwriting what
            // the parsed JSON held, so the session stays logged in.
            newUserData.token = currentUserModel?.token
            newUserData.ageVerification = currentUserModel?.ageVerification
            PreferencesManager.saveLoginDataToPrefs(getGson().toJson(newUserData))
            userDataBS.onNext(newUserData)
        } else {
            // When not logged in, the text is treated as a complete login model and stored as is.
            storeUserModel(userModelString)
        }
    }

    override suspend fun uploadUserImage(file: File): GenericResponse<UserImage> {
        return try {
            // This early return gives the same error as the catch branch.
            if (!file.exists()) return CustomError("No image file found")

            val result = UserService.uploadImage(file, getUserToken())

            if (result is SuccessResponse) {
                // The model is read from preferences rather than the subject, and the score check
                // runs before the new URL is written into it.
                val currentModel = PreferencesManager.getLoginDataFromPrefs()
                postScoreForFirstImageUpload(currentModel)
                currentModel.user?.avatar = result.data?.url
                PreferencesManager.saveLoginDataToPrefs(getGson().toJson(currentModel))
                userDataBS.onNext(currentModel)
            }

            result
        } catch (e: Throwable) {
            loge("Upload failed, no image file found:", e)
            CustomError("No image file found")
        }
    }
}
