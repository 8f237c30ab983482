package rtl2.whitelabel.core.interactive.actions

/**
 * The answer a feed item shows, delegating to the stored action it was made from.
 */
class UserResponse(action: UserResponseAction) : UserResponseAction by action
