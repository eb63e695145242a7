// Stand-in for Firebase Vertex AI's GenerativeModel: no served package can be a generative model,
// so every request is answered with one response that has no text (text == null), after a
// suspension, as an answer from the network comes.
package com.google.firebase.vertexai

import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.GenerateContentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield

class GenerativeModel {

    /** A cold flow of one response with no text. */
    fun generateContentStream(prompt: Content): Flow<GenerateContentResponse> = flow {
        yield()
        emit(GenerateContentResponse(text = null))
    }
}
