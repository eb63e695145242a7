// Stand-in for Firebase Vertex AI's GenerateContentResponse: the text of a model's answer, which is
// always null here (the stand-in GenerativeModel answers with no text).
package com.google.firebase.vertexai.type

/**
 * This keeps only the text. The library's response works its text out from its candidates, which
 * this one does not have.
 */
class GenerateContentResponse(val text: String?)
