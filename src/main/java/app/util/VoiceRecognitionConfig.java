package app.util;

/**
 * Settings of the voice input, handed to TranslationManager with its other collaborators. The
 * screens start the system speech recogniser themselves, so nothing is read from it yet.
 */
public final class VoiceRecognitionConfig {
}
