package com.brarovel.jep.parser;
public class ParseException extends Exception { public Token currentToken; }
