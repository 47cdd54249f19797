/*
 * Names the states of an account's login and registration, including server failures; Account
 * treats only Online as already logged in.
 */
package com.britetro.bizcrum.chat.model.data

enum class AccountStatus {
    NotSet,
    ShouldRegister,
    Registering,
    ShouldLogin,
    LoggingIn,
    Disabled,
    Offline,
    Online,
    PolicyViolation,
    Unauthorized,
    ServerNotFound,

    RegistrationSuccessful,
    RegistrationFailed,
    RegistrationAlreadyExist,
}
