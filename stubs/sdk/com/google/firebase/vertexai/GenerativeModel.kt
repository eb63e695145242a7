// Stand-in for Firebase Vertex AI's GenerativeModel: no served package can be a generative model,
// so every request is answered with one response that has no text (text == null).
package com.google.firebase.vertexai

import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.GenerateContentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GenerativeModel {

    /** A cold flow of one response with no text. */
    fun generateContentStream(prompt: Content): Flow<GenerateContentResponse> =
        flowOf(GenerateContentResponse(text = null))
}
