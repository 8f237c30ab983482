/*
 * Enum of sign-in kinds, with a single constant defined.
 */
package auth

/**
 * Sign-in kinds an app build can use; CoreController.init is told which one.
 */
enum class LoginType {
    KEYCLOAK
}
