package com.cyvitia.app.v2.model

/**
 * AudioOption of baby device
 */
enum class AudioOption {

    /**
     * Audio on
     */
    AUDIO_OPTION_UNMUTE,

    /**
     * Audio only in background
     */
    AUDIO_OPTION_BACKGROUND_AUDIO,

    /**
     * Mute
     */
    AUDIO_OPTION_MUTE
    ;

    /**
     * Return next audio option
     *
     * @return Next audio option
     */
    fun nextOption(): AudioOption {

        // Cycles UNMUTE to BACKGROUND_AUDIO to MUTE and back to UNMUTE. The when is exhaustive, so
        // a new constant must be given a successor here.
        return when (this) {
            AUDIO_OPTION_UNMUTE -> AUDIO_OPTION_BACKGROUND_AUDIO

            AUDIO_OPTION_BACKGROUND_AUDIO -> AUDIO_OPTION_MUTE

            AUDIO_OPTION_MUTE -> AUDIO_OPTION_UNMUTE
        }
    }

    /**
     * Returns whether this option plays audio in the background
     *
     * @return true for background audio
     */
    val isBackgroundAudio: Boolean
        get() = this == AUDIO_OPTION_BACKGROUND_AUDIO

    val isMuteAudio: Boolean
        get() = this == AUDIO_OPTION_MUTE

    companion object {

        /**
         * Return the default audio option
         *
         * @return Default audio option
         */
        fun default(): AudioOption {
            return AUDIO_OPTION_UNMUTE
        }

        /**
         * Return the audio option for the given ordinal, or the first one if it is out of range
         *
         * @param optionOrdinal The ordinal of audio option
         * @return Audio option
         */
        fun init(optionOrdinal: Int): AudioOption {

            // Any negative or too-large ordinal falls back to values()[0], AUDIO_OPTION_UNMUTE.
            // Reordering the constants changes what a stored ordinal maps to.
            try {
                return values()[optionOrdinal]

            } catch (e: Exception) {

            }

            return values()[0]
        }
    }
}
