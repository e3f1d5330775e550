package app.authentication.entity

/**
 * What a social sign-in or social registration ends with: a signed-in user (UserEntity), a social
 * profile still to be linked or registered (SocialUserEntity), or an e-mail still to be confirmed
 * (EmptyUserEntity).
 */
interface RegisterSocialOutcome
