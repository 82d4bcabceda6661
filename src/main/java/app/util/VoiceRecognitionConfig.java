package app.util;

/**
 * Settings of the voice input, handed to TranslationManager with its other collaborators. The
 * screens start the system speech recogniser themselves, so nothing reads it.
 */
public final class VoiceRecognitionConfig {
}
